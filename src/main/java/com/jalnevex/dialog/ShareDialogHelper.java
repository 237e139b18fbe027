/*
 * Shows two prompts, a share-the-app dialog and a rate-the-app dialog, and keeps the user's
 * answers as booleans in one private preferences file named after the package plus ".appishare".
 * The share prompt is gated by the "sharedontshow" key (canShow, onError, show); the rate prompt
 * by "dontshow" and "rateclicked" (suppressDialog, shouldShowDialog, showRateDialog), whose button
 * listeners receive one shared editor and write those keys when tapped. show() does not check
 * canShow itself, so its caller gates it; showRateDialog does its own check.
 */
package com.jalnevex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

public final class ShareDialogHelper {

    /**
     * Used both as the dialog message and as the text sent; it is static and mutable, so
     * setShareText changes every later show() and also what an already open dialog sends, since
     * the listener reads the field at click time.
     */
    static String shareText = "Instaframe - the easiest way to make fantastic photo collage. \n http://photoapp.example/share";

    public static void setShareText(String text) {
        shareText = text;
    }

    /**
     * The share dialog is offered until the user shares or declines it, or onError stops it.
     */
    public static boolean canShow(Context context) {
        return !context.getSharedPreferences(context.getPackageName() + ".appishare", Context.MODE_PRIVATE).getBoolean("sharedontshow", false);
    }

    /**
     * Called when showing the share dialog failed: it is not offered again.
     */
    public static void onError(Context context) {
        // commit() writes synchronously and its success result is ignored.
        context.getSharedPreferences(context.getPackageName() + ".appishare", Context.MODE_PRIVATE).edit().putBoolean("sharedontshow", true).commit();
    }

    /**
     * Asks the user to share the app: "share" sends shareText through the system chooser. Sharing
     * or declining ends the offers; "later" keeps them. context must be an activity.
     */
    public static void show(final Context context) {
        // Created before the dialog and captured by the listener; nothing is written until the
        // positive or negative button is pressed.
        final SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + ".appishare", Context.MODE_PRIVATE).edit();
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button sends; the negative button falls through to the same
                // commit, so both end further offers. The neutral button has no listener and
                // writes nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText);
                    // This runs before the commit below, so if starting the chooser throws,
                    // "sharedontshow" is not saved.
                    context.startActivity(Intent.createChooser(send, null));
                }
                editor.putBoolean("sharedontshow", true).commit();
            }
        };
        // The title format receives the app name string; the message is shareText verbatim.
        new AlertDialog.Builder(context)
                .setTitle(String.format(context.getString(R.string.share_app_title), context.getString(R.string.dh)))
                .setMessage(shareText)
                .setPositiveButton(R.string.share_app_button, click)
                .setNeutralButton(R.string.cb, null)
                .setNegativeButton(R.string.ca, click)
                .show();
    }

    /**
     * Writes the rate dialog's "dontshow" key, not "sharedontshow", so it silences
     * shouldShowDialog and showRateDialog (unless alwaysShow) while canShow is unaffected.
     */
    public static void suppressDialog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".appishare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("dontshow", true);
            editor.commit();
        }
    }

    public static boolean shouldShowDialog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".appishare", Context.MODE_PRIVATE);
        // Missing keys default to false, so on a fresh install this returns true; either a decline
        // or failure ("dontshow") or a rate tap ("rateclicked") turns it false.
        if (preferences.getBoolean("dontshow", false) || preferences.getBoolean("rateclicked", false)) {
            return false;
        }

        return true;
    }

    public static void showRateDialog(Context context) {
        // When this resource boolean is true, the stored answers are ignored and the dialog is
        // built on every call.
        final boolean alwaysShow = context.getResources().getBoolean(R.bool.f);
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".appishare", Context.MODE_PRIVATE);

        if (!alwaysShow && (preferences.getBoolean("dontshow", false) || preferences.getBoolean("rateclicked", false))) {
            return;
        }
        // This one editor is shared by the three button listeners and by the catch block below.
        final SharedPreferences.Editor editor = preferences.edit();


        try {
            String appName = context.getString(R.string.dh);

            Dialog dialog = new Dialog(context);
            // Prefix match on the release string: "1.6" or "2.1-update1" get no title bar, while
            // "2.2" or "4.4" go on to the density check.
            if (Build.VERSION.RELEASE.startsWith("1.") ||
                    Build.VERSION.RELEASE.startsWith("2.0") ||
                    Build.VERSION.RELEASE.startsWith("2.1")) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                // On low or medium density screens the title is shown only in rotations 0 and 180;
                // for example an mdpi device at ROTATION_90 gets no title. Higher densities always
                // get the title.
                if (context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW
                        || context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    final int rotation = wm.getDefaultDisplay().getRotation();
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    } else {
                        dialog.setTitle(String.format(context.getString(R.string.cd), appName));
                    }
                } else {
                    dialog.setTitle(String.format(context.getString(R.string.cd), appName));
                }
            }

            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null root, inflate does not apply the root element's layout_ attributes.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.b6, null);

            // Each view lookup must find its view in this layout; a null result makes the
            // following setText throw, and the catch then stores "dontshow".
            TextView rateText = layout.findViewById(R.id.id);
            rateText.setText(String.format(context.getString(R.string.cc), appName));
            Button button = layout.findViewById(R.id.ih);
            button.setText(String.format(context.getString(R.string.c_), appName));
            // The rate button gets its label from a format string with the app name, and its
            // listener sets "rateclicked".
            button.setOnClickListener(new RateClickListener(context, editor, dialog));
            button = layout.findViewById(2131427666);
            button.setText(context.getString(R.string.cb));
            // "Later" stores only a timestamp, so the next showRateDialog call shows the dialog
            // again.
            button.setOnClickListener(new LaterClickListener(editor, dialog));
            button = layout.findViewById(R.id.ig);
            button.setText(context.getString(R.string.ca));
            // Declining sets "dontshow" for good.
            button.setOnClickListener(new NeverShowClickListener(editor, dialog));
            dialog.setContentView(layout);
            dialog.show();
        } catch (Exception e) {
            if (editor != null) {
                editor.putBoolean("dontshow", true);
                editor.commit();
            }
        }
    }
}
