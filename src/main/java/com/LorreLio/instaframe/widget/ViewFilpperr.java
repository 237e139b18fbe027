package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class ViewFilpperr extends ViewFlipper {
    public ViewFilpperr(Context context) {
        super(context);
    }

    public ViewFilpperr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
