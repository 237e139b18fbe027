/*
 * Centres a radio button's top compound drawable, and its text if any, vertically in the button.
 * Each draw sets a top padding equal to the free height and then shifts the canvas up by half of
 * it, so the content ends up in the middle.
 */
package com.LorreLio.instaframe.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * adjust drawable icon position
 */

public class TextRadioButton extends RadioButton {

    public TextRadioButton(Context context) {
        super(context);
    }

    public TextRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TextRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 1 is the top drawable; without one onDraw changes nothing before drawing.
            Drawable drawableTop = drawables[1];
            if (drawableTop != null) {
                String buttonText = getText().toString();
                // Icon only: with a height of 100 and a 40-pixel drawable, the padding is 60 and
                // the canvas moves up 30, putting the drawable between 30 and 70.
                if (TextUtils.isEmpty(buttonText)) {
                    int topDrawableHeight = drawableTop.getIntrinsicHeight();
                    int height = topDrawableHeight;
                    int distance = getHeight() - height;
                    int offsetInside = 0;
                    setPadding(0, distance, 0, 0);
                    canvas.translate(0, offsetInside - (getHeight() - height) / 2);
                } else {
                    String stringToMeasure = getText().toString();
                    Paint.FontMetrics fm = getPaint().getFontMetrics();

                    // One line of text is descent minus ascent plus leading, truncated to whole
                    // pixels; the drawable and the gap between them are then added.
                    float textHeight = fm.descent - fm.ascent;
                    textHeight = (int) (textHeight + fm.leading);
                    float newHeight = textHeight;
                    int distanceFromDrawableToText = getCompoundDrawablePadding();
                    int sizeOfDrawable = drawableTop.getIntrinsicHeight();
                    newHeight += sizeOfDrawable + distanceFromDrawableToText;
                    int distance = (int) (getHeight() - newHeight);
                    setPadding(0, distance, 0, 0);
                    float offsetInside = 0;
                    canvas.translate(0, offsetInside - (getHeight() - newHeight) / 2f);
                }
            }
        }
        super.onDraw(canvas);
    }
}
