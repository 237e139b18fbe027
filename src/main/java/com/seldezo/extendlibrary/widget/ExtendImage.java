package com.seldezo.extendlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;

/**
 * Image view that carries two strings for the click that opens a promotion: extra data given in
 * the layout (attribute extraData) and data set in code.
 */
public class ExtendImage extends ImageView {
    private String extraData;
    private String data;

    public ExtendImage(Context context) {
        super(context);
    }

    public ExtendImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtendImage);
        extraData = a.getString(R.styleable.ExtendImage_extraData);
        a.recycle();
    }

    public String getExtraData() {
        return extraData;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
