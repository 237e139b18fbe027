package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Radio button without the check mark that draws one icon centred on itself.
 */
public class CenteredRadioImageButton extends RadioButton {
    private Drawable icon;

    public CenteredRadioImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }

    public final void setIconResource(int resId) {
        icon = getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null) {
            int w = Math.min(icon.getIntrinsicWidth(), getWidth()), h = Math.min(icon.getIntrinsicHeight(), getHeight());
            int l = (getWidth() - w) / 2, t = (getHeight() - h) / 2;
            icon.setBounds(l, t, l + w, t + h);
            icon.draw(canvas);
        }
    }
}
