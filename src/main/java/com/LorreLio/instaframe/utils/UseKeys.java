/*
 * Holds three key prefixes ending in an underscore and one plain key, all as public static
 * strings.
 */
package com.LorreLio.instaframe.utils;

public final class UseKeys 
{
	public static String FILTER_USE_PREFIX = "filter_use_";
	public static String BORDER_USE_PREFIX = "border_use_";
	public static String TYPEFACE_USE_PREFIX = "typeface_use_";
	public static String TURN_FROM_FOREGROUND = "turn_from_foreground";
}
