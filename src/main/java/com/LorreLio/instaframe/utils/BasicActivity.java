/*
 * Base activity on BaseActivity that, once the parent has created it, makes the status bar
 * translucent on KitKat and later and starts Crashlytics through Fabric. It also carries shared
 * helpers for subclasses: releasing a view tree's drawables, composing a feedback email with
 * device details, and opening the store page for rating. The search key starts nothing.
 */
package com.LorreLio.instaframe.utils;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.AboutActivity;
import com.LorreLio.instaframe.activity.BaseActivity;
import com.LorreLio.instaframe.image.BitmapUtils;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class BasicActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // KITKAT (API 19) is the first release with FLAG_TRANSLUCENT_STATUS, so earlier devices
        // skip the flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Runs on every creation of any subclass, after super.onCreate has finished.
        Fabric.with(this, new Crashlytics());
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Recurses into children before calling removeAllViews, because removing first would empty the
     * list the loop reads. Backgrounds lose their callback so they stop pointing at this view. The
     * view must not be null.
     */
    protected void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ImageView) {
            BitmapUtils.releaseImageView((ImageView) view);
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }



    @Override
    public boolean onSearchRequested() {
        // A false return tells the framework no search was started.
        return false;
    }

    /**
     * The body opens with eight blank lines, then lines like "SDK: 30" for the app version and
     * each Build field. The chooser is titled from string c4, and the method returns 1 in every
     * case.
     */
    public int sendMailByIntent() {
        String strAccount = "feedback@mail.example";

        String strContent = "";
        strContent += "\n" + "\n" + "\n" + "\n" + "\n" + "\n" + "\n" + "\n";
        strContent += " AppVersion: " + AboutActivity.getAppVersion()
                + "\n";
        strContent += "SDK: " + Build.VERSION.SDK + "\n";
        strContent += "CPU_ABI: " + Build.CPU_ABI + "\n";
        strContent += "MODEL: " + Build.MODEL + "\n";
        strContent += "DEVICE: " + Build.DEVICE + "\n";
        strContent += "DISPLAY: " + Build.DISPLAY + "\n";
        strContent += "BRAND: " + Build.BRAND + "\n";
        strContent += "MANUFACTURER: " + Build.MANUFACTURER + "\n";
        Intent mIntent = new Intent(Intent.ACTION_SEND);
        mIntent.setType("plain/text");
        mIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{strAccount});
        getApplicationContext().getString(R.string.c9);
        mIntent.putExtra(Intent.EXTRA_TEXT, strContent);

        startActivity(Intent.createChooser(mIntent, getApplicationContext().getString(R.string.c4)));

        return 1;
    }


    /**
     * Only a handler in package com.android.vending (case ignored) is used, and the loop stops at
     * the first one so setPackage pins it. No match, or a throwing startActivity, ends in the c0
     * toast.
     */
    protected void rateme() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = getPackageManager().queryIntentActivities(intent, 0);
        if (otherApps != null) {
            for (int i = 0; i < otherApps.size(); i++) {
                ResolveInfo otherApp = otherApps.get(i);

                // look for Google Play application
                if (otherApp.activityInfo.packageName
                        .equalsIgnoreCase("com.android.vending")) {
                    marketFound = true;
                    intent.setPackage(otherApp.activityInfo.packageName);
                    break;

                }
            }

        }
        // if Google Play is not present on the device, show a message
        if (marketFound == false) {
            Toast.makeText(this, getApplicationContext().getString(R.string.c0), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, getApplicationContext().getString(R.string.c0), Toast.LENGTH_SHORT).show();
        }
    }

}
