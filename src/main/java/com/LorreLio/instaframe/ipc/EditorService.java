/*
 * Background service that keeps the IPClient binding alive and listens for interstitial-ad
 * broadcasts, handing each one to AdRequestReceiver, which loads the ad and then shows it. The
 * receiver is registered in onCreate and removed in onDestroy, and binding to this service returns
 * no binder.
 */
package com.LorreLio.instaframe.ipc;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.LorreLio.instaframe.ads.interstitial.InterstitialAdLoader;
import com.LorreLio.instaframe.app.AppConfig;

public class EditorService extends Service {

    InterstitialAdLoader mInterstitialAdUi;
    AdRequestReceiver mMyBroadcastReceiver;

    @Override
    public void startActivity(Intent intent) {
        // An activity started from a service context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creating the client here binds InstaFrameService as soon as this service starts.
        IPClient.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.interstitialAdAction);

        mMyBroadcastReceiver = new AdRequestReceiver(this);
        registerReceiver(mMyBroadcastReceiver, filter);

    }

    @Override
    public void onDestroy() {
        if(mMyBroadcastReceiver != null) {
            unregisterReceiver(mMyBroadcastReceiver);
            mMyBroadcastReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
