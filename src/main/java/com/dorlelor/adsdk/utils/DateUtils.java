package com.dorlelor.adsdk.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorlelor.adsdk.constants.ApiConstants;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.innermodel.OptimizeInfo;
import com.dorlelor.adsdk.service.OptimizeService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final String DATE_FORMAT_DAY = "yyyy-MM-dd";

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /**
     * Sets an alarm that starts OptimizeService once the service load interval (default 8 h) has
     * passed; the service schedules the next run itself.
     */
    public static void scheduleOptimize(Context context) {
        try {
            long interval = OptimizeInfo.getInstance().getServiceLoadInterval(context);
            Intent intent = new Intent(context, OptimizeService.class);
            intent.setAction(ApiConstants.startOptimizeAction);
            PendingIntent pending = PendingIntent.getService(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + interval, pending);
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }
}
