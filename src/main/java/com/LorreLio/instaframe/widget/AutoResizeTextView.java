package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view whose text size follows its size: the largest size at which the text fits the view
 * in at most targetLines lines.
 */
public class AutoResizeTextView extends TextView {
    int targetLines = 1;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
    }

    private void resizeText(int width, int height) {
        CharSequence text = getText();
        if (width <= 0 || height <= 0 || text == null || text.length() == 0)
            return;
        TextPaint paint = new TextPaint(getPaint());
        float size = height;
        while (size > 4) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            if (layout.getHeight() <= height && layout.getLineCount() <= Math.max(1, targetLines))
                break;
            size -= Math.max(1, size / 20);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
