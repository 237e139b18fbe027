package com.dorlelor.adsdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

import java.util.List;

public class ServiceUtils {
    /**
     * True when a service of this class is running in this app's process list.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo info : services) {
                    if (serviceClass.getName().equals(info.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
        return false;
    }
}
