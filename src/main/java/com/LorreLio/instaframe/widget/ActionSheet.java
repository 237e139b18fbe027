package com.LorreLio.instaframe.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu sliding up from the bottom of the screen: one row per item, then a cancel row. A click on
 * an item runs its listener and closes the sheet; a click beside the sheet closes it.
 */
public class ActionSheet {
    final Context context;
    final AnimatedDialog dialog;
    final LinearLayout sheetView;
    private final int padding;

    public ActionSheet(Activity activity) {
        context = activity;
        dialog = new AnimatedDialog(this, activity);
        padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new DialogDismissClickListener(this));
        sheetView = new LinearLayout(activity);
        sheetView.setOrientation(LinearLayout.VERTICAL);
        sheetView.setBackgroundColor(0xFFF2F2F2);
        sheetView.setClickable(true);
        root.addView(sheetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
    }

    private TextView addRow(String label, int icon, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(label);
        row.setTextColor(Color.BLACK);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setCompoundDrawablePadding(padding);
        if (icon != 0)
            row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        row.setOnClickListener(listener);
        sheetView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public final void addItem(String label, int icon, View.OnClickListener listener) {
        addRow(label, icon, new DismissAfterClickListener(this, listener));
    }

    public final void show() {
        show(false);
    }

    public final void show(boolean fullscreen) {
        addRow(context.getString(android.R.string.cancel), 0, new DialogCloseClickListener(this))
                .setGravity(Gravity.CENTER);
        if (fullscreen)
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
