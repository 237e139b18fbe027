package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The half-transparent copy of a cell's picture that follows the finger while cells are swapped.
 */
public class ExchangeImageView extends ImageView {
    public ExchangeImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setAlpha(0.7f);
    }
}
