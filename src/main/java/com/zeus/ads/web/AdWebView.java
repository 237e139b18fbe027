/*
 * A WebView subclass for ad content, built on the application context with file, content and
 * database access turned off and JavaScript and DOM storage turned on. A static block loads
 * AsyncTask before any instance exists, and a process-wide flag makes the first constructor run a
 * one-off setup that, on API 19 only, attaches a hidden 1x1 WebView to a window. destroy detaches
 * the view from its parent before destroying it.
 */
package com.zeus.ads.web;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zeus.ads.report.ErrorReporter;

@SuppressWarnings("deprecation")
public class AdWebView extends WebView {

    /**
     * Shared by all instances; set true after the first constructor runs, even if the API 19 step
     * failed or did not apply.
     */
    private static boolean initialized;

    static {
        try {
            // Load AsyncTask before any WebView is created.
            Class.forName("android.os.AsyncTask");
        } catch (Exception e) {
            // Reported and swallowed, so class initialisation still finishes.
            ErrorReporter.getInstance().report(e);
        }

        initialized = false;
    }

    public AdWebView(final Context context) {
        // Only the application context is passed on; the given context is not stored.
        super(context.getApplicationContext());

        // Disable webview plugins on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getSettings().setPluginState(WebSettings.PluginState.OFF);
        }

        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setDatabaseEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);

        // On API 19, attach a hidden 1x1 WebView to the window once per process.
        if (!initialized) {
            Context applicationContext = getContext();
            try {
                // Runs on API 19 exactly, not on later versions.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    WebView wv = new WebView(applicationContext.getApplicationContext());
                    wv.setBackgroundColor(Color.TRANSPARENT);
                    wv.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.width = 1;
                    params.height = 1;
                    // A 1x1, non-touchable, non-focusable toast-type window with translucent
                    // format.
                    params.type = WindowManager.LayoutParams.TYPE_TOAST;
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
                    params.format = PixelFormat.TRANSLUCENT;
                    params.gravity = Gravity.START | Gravity.TOP;

                    WindowManager windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
                    // The hidden view is not kept in any field, so nothing here can remove it
                    // later.
                    windowManager.addView(wv, params);

                }
            } catch (Exception e) {
                // Any failure here, such as addView being refused, is reported and swallowed; the
                // flag below is still set, so it is not retried.
                ErrorReporter.getInstance().report(e);
            }

            initialized = true;
        }
    }

    @Override
    public void destroy() {
        // Removes this view from its parent ViewGroup first so it does not stay in the hierarchy
        // after being destroyed.
        if (this != null && getParent() != null
                && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Child views are removed before the WebView itself is destroyed.
        removeAllViews();
        super.destroy();
    }

}
