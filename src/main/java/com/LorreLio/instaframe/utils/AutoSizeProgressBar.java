/*
 * Progress bar whose indeterminate drawable can be named in XML by class and is created by
 * reflection, and whose drawable is stretched to the full view on each size change. Every
 * constructor runs the same attribute setup after the super constructor.
 */
package com.LorreLio.instaframe.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.LorreLio.instaframe.R;

public class AutoSizeProgressBar extends ProgressBar {
    public AutoSizeProgressBar(Context context) {
        // A bar built in code has no attributes, so the default indeterminate drawable stays.
        super(context);
        this.initAttributes(context, null);
    }

    public AutoSizeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public AutoSizeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs);
    }

    /**
     * The four-argument ProgressBar constructor only exists from API 21.
     */
    @TargetApi(21)
    public AutoSizeProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initAttributes(context, attrs);
    }

    // Instantiates the indeterminate drawable from the class name given in the layout attributes
    private void initAttributes(Context context, AttributeSet attrs) {
        if(attrs != null) {
            // The attribute holds the drawable's fully qualified class name.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeProgressBar);
            String className = typedArray.getString(R.styleable.AutoSizeProgressBar_drawableClass);
            if(!TextUtils.isEmpty(className)) {
                try {
                    // The class needs an accessible no-argument constructor and must be a
                    // Drawable; lookup or instantiation failures are only printed, and the default
                    // drawable stays in place.
                    Class drawableClass = Class.forName(className);
                    this.setIndeterminateDrawable((Drawable)drawableClass.newInstance());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            typedArray.recycle();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(this.getIndeterminateDrawable() != null) {
            // Bounds start at the origin and match the new size: w=120, h=40 gives (0, 0, 120,
            // 40). A null drawable is skipped.
            this.getIndeterminateDrawable().setBounds(new Rect(0, 0, w, h));
        }

    }
}
