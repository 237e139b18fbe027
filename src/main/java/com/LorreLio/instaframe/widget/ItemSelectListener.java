package com.LorreLio.instaframe.widget;

/**
 * Marker for item selection listeners; it declares no methods.
 */
public interface ItemSelectListener {
}
