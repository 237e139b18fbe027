package com.LorreLio.instaframe.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * Remove-ads state over Play in-app billing v3. The state is read from the store's purchase list
 * only; it starts false and is refreshed on init and whenever the promo dialog closes, which is
 * when a purchase made through onPromoClick (request 1001) becomes known.
 */
public final class AdFreeManager implements ServiceConnection {
    static final String SKU_REMOVE_ADS = "remove_ads";
    private static AdFreeManager instance;
    private Context context;
    private IInAppBillingService billing;
    private boolean adFree = false;

    public static synchronized AdFreeManager getInstance() {
        if (instance == null) instance = new AdFreeManager();
        return instance;
    }

    public void init(Context ctx) {
        if (context != null) {
            refresh();
            return;
        }
        context = ctx.getApplicationContext();
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        billing = IInAppBillingService.Stub.asInterface(service);
        refresh();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billing = null;
    }

    private void refresh() {
        if (billing == null) return;
        try {
            Bundle owned = billing.getPurchases(3, context.getPackageName(), "inapp", null);
            ArrayList<String> skus = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            adFree = owned.getInt("RESPONSE_CODE") == 0 && skus != null && skus.contains(SKU_REMOVE_ADS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAdFree() {
        return adFree;
    }

    /** Starts the store's purchase screen; its result comes back to the activity as request 1001. */
    public void onPromoClick(Activity activity) {
        if (billing == null || activity == null) return;
        try {
            Bundle buy = billing.getBuyIntent(3, activity.getPackageName(), SKU_REMOVE_ADS, "inapp", "");
            PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
            if (buy.getInt("RESPONSE_CODE") == 0 && pendingIntent != null)
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
            else
                Log.i("AdFreeManager", "billing unavailable: " + buy.getInt("RESPONSE_CODE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPromoDismissed() {
        refresh();
    }

    /** Nothing is kept about showings; the purchase state is refreshed on dismissal. */
    public void onPromoShown() {
    }
}
