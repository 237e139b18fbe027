/*
 * Handles the feedback dialog's button by reading its current label and acting only on three
 * labels; any other label does nothing. One label swaps the image, message, title and button text
 * in place, moving to a screen whose button carries the rate label. A second label opens
 * FeedbackActivity. The rate label opens the app's store listing through a market URI pinned to
 * the com.android.vending package. If no handler from that package is found, or the launch throws,
 * a short toast is shown instead.
 */
package com.LorreLio.instaframe.dialog;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.FeedbackActivity;

import java.util.List;

final class RateClickListener implements View.OnClickListener {

    private FeedbackDialog dialog;

    RateClickListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The new button label chosen here is the one the third branch below treats as the rate
        // action, so the next click opens the store.
        if (dialog.buttonView.getText().equals(dialog.getContext().getResources().getString(R.string.dz))) {
            dialog.imageView.setImageResource(R.drawable.mm);
            dialog.messageView.setText(dialog.getContext().getResources().getString(R.string.dw));
            dialog.titleView.setText(dialog.getContext().getResources().getString(R.string.e1));
            dialog.buttonView.setText(dialog.getContext().getResources().getString(R.string.e8));
        } else if (dialog.buttonView.getText().equals(dialog.getContext().getResources().getString(R.string.dq))) {
            Intent intent = new Intent(dialog.getContext(), FeedbackActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            dialog.getContext().startActivity(intent);
        } else if (dialog.buttonView.getText().equals(dialog.getContext().getResources().getString(R.string.e8))) {

            String packageName = dialog.getContext().getPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Lists every activity able to view the market URI, so the code can check which app
            // would open it.
            List<ResolveInfo> list = dialog.getContext().getPackageManager().queryIntentActivities(
                    goToMarket, 0);
            if (list != null) {
                boolean marketFound = false;
                for (int i = 0; i < list.size(); i++) {
                    String pkg = list.get(i).activityInfo.packageName;
                    if (pkg.equalsIgnoreCase("com.android.vending")) {
                        marketFound = true;
                        // Pinning the package makes only that app handle the intent, so no chooser
                        // appears.
                        goToMarket.setPackage(pkg);
                        break;
                    }
                }
                // Without that package installed, the listing is not opened at all and only the
                // toast is shown.
                if (!marketFound) {
                    Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.c0), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    dialog.getContext().startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.c0), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.c0), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
