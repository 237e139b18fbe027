package com.dorlelor.adsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelor.adsdk.utils.DisplayUtils;

/**
 * The SDK's own 50dp banner: icon, title over description, and an action button.
 */
public class BannerAdView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final OpenView actionView;

    public BannerAdView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = DisplayUtils.dpToPx(context, 4);
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(DisplayUtils.dpToPx(context, 50));
        iconView = new ImageView(context);
        int icon = DisplayUtils.dpToPx(context, 42);
        addView(iconView, new LayoutParams(icon, icon));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setTextColor(0xff222222);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(0xff777777);
        descriptionView.setTextSize(12);
        descriptionView.setSingleLine(true);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);
        texts.addView(descriptionView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionView = new OpenView(context);
        actionView.setTextColor(Color.WHITE);
        actionView.setPadding(pad * 3, pad, pad * 3, pad);
        actionView.setRoundRadius(pad);
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setCallToAction(String callToAction) {
        actionView.setText(callToAction);
    }

    public OpenView getActionView() {
        return actionView;
    }
}
