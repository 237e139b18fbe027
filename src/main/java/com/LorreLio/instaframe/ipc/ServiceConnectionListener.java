/*
 * Connection callbacks for IPClient: on connect they store the binder as an imageprocess
 * interface, and on disconnect they clear both the interface and the singleton, so the next
 * getInstance call binds again.
 */
package com.LorreLio.instaframe.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class ServiceConnectionListener implements ServiceConnection {
    final IPClient client;
    ServiceConnectionListener(IPClient ipClient) {
        client = ipClient;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(IPClient.TAG, "onServiceConnected" + name.flattenToString());
        client.mImpl = imageprocess.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(IPClient.TAG, "onServiceDisconnected" + name.flattenToString());
        client.mImpl = null;
        IPClient.sIPClient = null;
    }
}
