/*
 * Broadcast receiver that reads the "referrer" string extra, logs it, and records it as an
 * "install_"-prefixed app event; when the referrer contains "alpha", it posts the text after the
 * first "alpha" as an id with type "3" to a statistics endpoint.
 */
package com.seldezo.extendlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.seldezo.extendlibrary.network.AnalyticsLogger;
import com.seldezo.extendlibrary.network.HttpHelper;

public class GooglePlayReceiver extends BroadcastReceiver {

    private final static String TAG = "GooglePlayReceiver";
    /**
     * A new logger is created for each broadcast, overwriting this field.
     */
    private AnalyticsLogger logger;

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取渠道
        String referrer = intent.getStringExtra("referrer");
        Log.i(TAG, "---onReceive---package:" + context.getPackageName() + ",referrer:" + referrer);

        // A null or empty referrer ends processing after the log line.
        if (!TextUtils.isEmpty(referrer)) {
            logger = new AnalyticsLogger(context);
            logger.logInstall(referrer);

            //渠道匹配
            if (referrer.contains("alpha")) {
                //取渠道id
                String id = referrer.substring(referrer.indexOf("alpha") + 5, referrer.length());
                // indexOf + 5 skips the five letters of "alpha": "utm_source=alpha42" gives "42",
                // and a referrer ending in "alpha" gives "", which sendStatistic ignores.
                Log.i(TAG, "---serverId>" + id);
                //发送安装统计
                HttpHelper.sendStatistic(id, "3");
            }
        }
    }
}
