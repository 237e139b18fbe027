/*
 * Firebase calls this when the instance ID token changes. It logs the new token and sends
 * statistics through CommonUtil.
 */
package com.LorreLio.instaframe.push;

import android.util.Log;

import com.LorreLio.instaframe.utils.CommonUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService{
    @Override
    public final void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        Log.e("MyFirebaseIIDService", refreshedToken);
        // Only the service context is passed, not the refreshed token.
        CommonUtil.sendOtherStatistic(this);
    }
}
