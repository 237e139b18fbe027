/*
 * Base activity on BaseActivity that hands out analytics loggers through AnalyticsLoggerProvider:
 * it creates a Facebook AppEventsLogger in onCreate and returns it, while the Firebase getter
 * yields null. Creation also sets a translucent status bar from KitKat on and starts Crashlytics.
 * finish tells the Facebook SDK of the stop before closing. It has the same drawable release,
 * feedback mail and store rating helpers as the other base activities.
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
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class NoActionBarActivity extends BaseActivity implements AnalyticsLoggerProvider {

    /**
     * Null until onCreate runs, so getFacebookLogger returns null if called earlier.
     */
    private AppEventsLogger mLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window flag is added before super.onCreate, so it is in place before BaseActivity's
        // own creation code runs.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);

        Crashlytics kit = new Crashlytics();
        // Crashlytics is started on each creation, after the parent's onCreate.
        Fabric.with(this, kit);

        mLogger = AppEventsLogger.newLogger(this);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    /**
     * Children are released before removeAllViews empties the group. Background drawables get a
     * null callback so they no longer refer to the view. The root must be non-null.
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

    /**
     * Mail body: eight blank lines, then "Key: value" lines for the app version and Build fields.
     * It is sent through a chooser titled with string c4 and returns 1 every time.
     */
    public int sendMailByIntent() {
        String strAccount = "feedback@mail.example";

        String strContent = "";
        strContent += "\n" + "\n" + "\n" + "\n" + "\n" + "\n" + "\n" + "\n";
        strContent += " AppVersion: "
                + AboutActivity.getAppVersion() + "\n";
        strContent += "SDK: " + android.os.Build.VERSION.SDK + "\n";
        strContent += "CPU_ABI: " + android.os.Build.CPU_ABI + "\n";
        strContent += "MODEL: " + android.os.Build.MODEL + "\n";
        strContent += "DEVICE: " + android.os.Build.DEVICE + "\n";
        strContent += "DISPLAY: " + android.os.Build.DISPLAY + "\n";
        strContent += "BRAND: " + android.os.Build.BRAND + "\n";
        strContent += "MANUFACTURER: " + android.os.Build.MANUFACTURER + "\n";
        Intent mIntent = new Intent(android.content.Intent.ACTION_SEND);
        mIntent.setType("plain/text");
        mIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{strAccount});
        getApplicationContext().getString(R.string.c9);
        mIntent.putExtra(android.content.Intent.EXTRA_TEXT, strContent);

        startActivity(Intent.createChooser(mIntent, getApplicationContext().getString(R.string.c4)));

        return 1;
    }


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

    @Override
    public AppEventsLogger getFacebookLogger() {
        return mLogger;
    }

    @Override
    public FirebaseAnalytics getFirebaseLogger() {
        // Always null, so callers of this provider must check before logging to Firebase.
        return null;
    }

    @Override
    public void finish() {
        // Any exception from the SDK call is printed and swallowed, so super.finish still runs and
        // the activity closes.
        try {
            getFacebookLogger();
            AppEventsLogger.onContextStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
