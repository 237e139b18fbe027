package com.dorlelor.adsdk.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The call-to-action button of the SDK's own ad views: centred text on a rounded green shape.
 */
public class OpenView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public interface OnClickListener {
        void onClick();
    }

    public OpenView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        background.setColor(0xff2e9e4f);
        setBackgroundDrawable(background);
    }

    public void setRoundRadius(int radius) {
        background.setCornerRadius(radius);
    }

    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
