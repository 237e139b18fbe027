/*
 * An ItemSelectListener that adds no behaviour of its own, built through an empty constructor.
 */
package com.LorreLio.instaframe.activity;

import com.LorreLio.instaframe.widget.ItemSelectListener;

final class DefaultItemSelectListener implements ItemSelectListener {

	DefaultItemSelectListener() {
	}

}
