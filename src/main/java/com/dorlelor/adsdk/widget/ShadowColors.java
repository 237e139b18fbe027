/*
 * One ARGB int: black at partial alpha, for shadows.
 */
package com.dorlelor.adsdk.widget;

public class ShadowColors {

    /**
     * #88000000
     */
    public static final int SHADOW_COLOR = 0x88000000;
}
