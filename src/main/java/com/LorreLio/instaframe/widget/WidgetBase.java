/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.LorreLio.instaframe.widget;

public abstract class WidgetBase {
}
