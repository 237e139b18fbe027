// Stand-in for Google Play's In-app Billing v3 service interface, which is not served.
// Stub.asInterface hands back an in-process store that owns nothing, so getPurchases answers
// "unpaid" and getBuyIntent answers BILLING_UNAVAILABLE (3); only a test's own call to
// Stub.recordPurchase can add an owned product.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    final class Stub implements IInAppBillingService {
        private static final ArrayList<String> owned = new ArrayList<>();

        public static IInAppBillingService asInterface(IBinder binder) {
            return new Stub();
        }

        public static synchronized void recordPurchase(String sku) {
            owned.add(sku);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", 0);
            synchronized (Stub.class) {
                result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned));
            }
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", 3);
            return result;
        }
    }
}
