package com.LorreLio.instaframe.ads;

/**
 * Callback handed to AdProgressActivity for when the screen closes; it is only stored and checked.
 */
public interface AdCloseCallback {
}
