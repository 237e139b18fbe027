package com.LorreLio.instaframe.widget;

/**
 * Told of every move over the collage, i.e. of an edit that is not saved yet.
 */
public interface TouchCallback {
    void onSaveOperation();
}
