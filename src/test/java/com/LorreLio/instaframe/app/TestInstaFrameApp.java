package com.LorreLio.instaframe.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;

import com.LorreLio.instaframe.ipc.InstaFrameService;
import com.facebook.FacebookSdk;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part of a device, picked up by Robolectric by name: before InstaFrameApp starts, the
 * package is listed as installed and signed, and the device has its ANDROID_ID and mounted storage;
 * binding InstaFrameService reaches the running service's binder, as a device binds it.
 */
public class TestInstaFrameApp extends InstaFrameApp {
    @Override
    public void onCreate() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[] {new Signature("30820122300d06092a864886f70d0101")};
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5a1c0de5a1c0de5a");
        // Facebook's own server requests go to an .example host, which this machine never reaches.
        FacebookSdk.setFacebookDomain("example");
        super.onCreate();
        Intent intent = new Intent(this, InstaFrameService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, InstaFrameService.class),
                Robolectric.buildService(InstaFrameService.class, intent).create().get().onBind(intent));
    }
}
