/*
 * Process-wide singleton that binds to InstaFrameService and exposes its imageprocess interface,
 * which ServiceConnectionListener fills in once the connection arrives. Until then get() returns
 * null. After a disconnect the singleton is cleared, so the next getInstance call builds a new
 * client and binds again.
 */
package com.LorreLio.instaframe.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.LorreLio.instaframe.app.InstaFrameApp;

public class IPClient {

    protected static final String TAG = "IPClient";

    static IPClient sIPClient;

    imageprocess mImpl;
    private ServiceConnection mSerConn = new ServiceConnectionListener(this);

    private IPClient() {
        bindService(InstaFrameApp.getAppContext());
        sIPClient = this;
    }

    public static IPClient getInstance() {
        if ( sIPClient == null ) {
            sIPClient = new IPClient();
        }
        return sIPClient;
    }

    public static void  updateData() {
        new UpdateDataThread().start();
    }

    public imageprocess get() {
        return mImpl;
    }

    public void unbindService(Context context) {
        Log.d(TAG, "unbindService");
        context.getApplicationContext().unbindService(mSerConn);
    }
    public void bindService(final Context context) {
 
        // Skips binding while a connected interface is already held.
        if ( mImpl == null ) {
        	boolean ret = context.getApplicationContext().bindService(new Intent(context, InstaFrameService.class), mSerConn,
                    Context.BIND_AUTO_CREATE);
             
            Log.d(TAG, "bindService result == " + ret);
        }
    }

}
