/*
 * Constants only: an on/off pair of int flags and an array of two attribute ids.
 */
package com.seldezo.extendlibrary;

public final class ExtendAttrs {
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;
    // styleable attribute resource ids
    public static final int[] ATTR_IDS = {
            2130772180,
            2130772181,
    };

}
