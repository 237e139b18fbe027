package com.dorlelor.adsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorlelor.adsdk.innermodel.OptimizeInfo;
import com.dorlelor.adsdk.innermodel.PkgReferrerInfo;
import com.dorlelor.adsdk.innermodel.UserInfo;
import com.dorlelor.adsdk.prefs.SdkPreferences;
import com.dorlelor.adsdk.utils.DateUtils;

/**
 * Background service started by PingStartSDK (below API 25) or by the alarm DateUtils sets. Each
 * run opens the SDK stores, records the run time and schedules the next run after the service
 * load interval, then stops.
 */
public class OptimizeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UserInfo.getInstance().init(this);
        OptimizeInfo.getInstance().init(this);
        PkgReferrerInfo.getInstance().init(this);
        SdkPreferences.setLastReportTime(this, System.currentTimeMillis());
        DateUtils.scheduleOptimize(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
