/*
 * Lets the picker's owner limit picks and be told of each change.
 */
package com.LorreLio.instaframe.activity.adapter;

public interface SelectionCallback {
    boolean onItemSelected();

    boolean onItemDeselected();

    boolean canSelectMore();
}
