/*
 * Shows a centered feedback dialog, 280 dp wide with blur behind it, and wires its views to
 * listeners that share its package-visible fields. The close icon dismisses it, the title goes to
 * ToggleTextListener and the button to RateClickListener. Those listeners rewrite the title,
 * message, button and image views to move between screens, and they tell which screen is showing
 * by comparing current text with string resources. create builds a fresh dialog on each call,
 * keeps it in a static field, and makes it cancelable by back and by touching outside.
 */
package com.LorreLio.instaframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

public final class FeedbackDialog extends Dialog {

    private static int WIDTH_DP = 280;
    private static FeedbackDialog instance;

    final TextView titleView;
    final TextView messageView;
    final TextView buttonView;
    final ImageView imageView;
    private ImageView iconView;

    private FeedbackDialog(Context context) {
        // The delegating constructor sets up layout and listeners first; the blur flag is added
        // once the window exists.
        this(context, WIDTH_DP);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }

    private FeedbackDialog(Context context, int width) {
        super(context, R.style.f7);

        setContentView(R.layout.bo);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float d = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels: at density 2.0, 280 dp gives 560 px, with any fraction dropped by
        // the cast.
        layoutParams.width = (int) (d * width);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.jq);

        iconView = (ImageView) findViewById(R.id.jr);
        titleView = (TextView) findViewById(R.id.jv);
        buttonView = (TextView) findViewById(R.id.jw);
        imageView = (ImageView) findViewById(R.id.js);
        messageView = (TextView) findViewById(R.id.jt);

        iconView.setOnClickListener(new DismissFeedbackListener(this));

        titleView.setOnClickListener(new ToggleTextListener(this));

        buttonView.setOnClickListener(new RateClickListener(this));
    }

    public static FeedbackDialog create(Context c) {
        instance = new FeedbackDialog(c);
        instance.setCanceledOnTouchOutside(true);
        instance.setCancelable(true);
        return instance;
    }

    @Override
    public final void show() {
        super.show();
    }
}
