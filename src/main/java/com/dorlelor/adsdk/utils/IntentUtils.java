package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

public class IntentUtils {
    /**
     * Opens a store link, deep link or web page in whichever app handles it.
     */
    public static void openLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }

    public static void openClickUrl(Context context, String clickUrl) {
        openLink(context, clickUrl);
    }
}
