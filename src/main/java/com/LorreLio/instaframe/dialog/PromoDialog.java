/*
 * Shows a centered promo dialog, 296 dp wide with blur behind it, with a close button and an
 * action view, and reports its lifecycle to the AdFreeManager singleton. create stores the given
 * Activity in the static weak reference before building the dialog, because ActivityClickListener
 * reads that reference when the action view is clicked. The constructor calls AdFreeManager.init
 * with the context, so every new dialog initializes it again. Every dismiss, whether from the
 * close button, back or an outside touch, reports the promo as dismissed and then as shown.
 */
package com.LorreLio.instaframe.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.AdFreeManager;

import java.lang.ref.WeakReference;

public final class PromoDialog extends Dialog {

    private static int WIDTH_DP = 296;
    static WeakReference activityRef;
    private static PromoDialog instance;

    private final View actionView;
    private ImageView closeButton;

    // ------------------------
    // Constructors
    // ------------------------

    private PromoDialog(Context context) {
        this(context, WIDTH_DP);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }

    private PromoDialog(Context context, int width) {
        super(context, R.style.f7);

        setContentView(R.layout.bn);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float d = context.getResources().getDisplayMetrics().density;
        // At density 3.0, 296 dp becomes 888 px wide, while the height wraps the content.
        layoutParams.width = (int) (d * width);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        window.setWindowAnimations(R.style.jq);

        closeButton = (ImageView) findViewById(R.id.jr);
        actionView = findViewById(R.id.ju);

        closeButton.setOnClickListener(new DismissPromoListener(this));
        actionView.setOnClickListener(new ActivityClickListener());

        AdFreeManager.getInstance().init(context);
    }

    // ------------------------
    // Public methods
    // ------------------------

    public static PromoDialog create(Context c, Activity activity) {
        // Replaced on every create, so the click handler always sees the activity from the latest
        // call, or null once it is collected.
        activityRef = new WeakReference(activity);
        instance = new PromoDialog(c);
        instance.setCanceledOnTouchOutside(true);
        instance.setCancelable(true);
        return instance;
    }
    // ------------------------------
    // Overrides of Dialog
    // ------------------------------

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void dismiss() {
        // The window closes first; the two AdFreeManager calls follow in this fixed order.
        super.dismiss();
        AdFreeManager.getInstance().onPromoDismissed();
        AdFreeManager.getInstance().onPromoShown();
    }
}
