/*
 * A plain View that forwards its three standard constructors to View and adds no drawing or
 * behavior of its own.
 */
package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FrameBorderView extends View {

	public FrameBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FrameBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameBorderView(Context context) {
		super(context);
	}

}
