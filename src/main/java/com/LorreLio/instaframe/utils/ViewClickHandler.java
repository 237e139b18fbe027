package com.LorreLio.instaframe.utils;

/** The same debounced click listener, for subclasses that override onViewClick. */
public abstract class ViewClickHandler extends SafeClickListener {
}
