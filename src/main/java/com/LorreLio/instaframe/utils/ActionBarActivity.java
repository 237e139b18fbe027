/*
 * Base AppCompat activity that sets a shared theme before creation, asks for garbage collection on
 * create and destroy, and gives subclasses three helpers: recursive release of a view tree's
 * drawables, a feedback email filled with device details, and a store rating link. The options
 * menu and the search key are both suppressed.
 */
package com.LorreLio.instaframe.utils;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.AboutActivity;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.image.BitmapUtils;

import java.util.List;

public class ActionBarActivity extends AppCompatActivity {

    public static final int UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW = 1;

    /**
     * Read on each onCreate, so a new value only affects activities created afterwards.
     */
    public static int THEME = AppConfig.themeStyleA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        // Set before super.onCreate so the theme is in force while the window is built.
        setTheme(THEME);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Depth first: children are released before removeAllViews empties the group, or the loop
     * would see none. Backgrounds lose their callback so they stop referring to the view. The view
     * must be non-null.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing.
        return false;
    }


    @Override
    public boolean onSearchRequested() {
        // A false return means no search is started from this activity.
        return false;
    }

    /**
     * The body is eight blank lines, then one line per value such as "SDK: 30". The system
     * chooser, titled with string c4, lets the user pick a mail app. Always returns 1.
     */
    public int sendMailByIntent() {
        String strAccount = "feedback@mail.example";

        String strContent = "";
        strContent += "\n" + "\n" + "\n" + "\n" + "\n" + "\n" + "\n" + "\n";
        strContent += " AppVersion: " + AboutActivity.getAppVersion()
                + "\n";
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


}
