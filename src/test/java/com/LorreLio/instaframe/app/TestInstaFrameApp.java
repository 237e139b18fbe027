package com.LorreLio.instaframe.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.LorreLio.instaframe.ipc.InstaFrameService;

import org.robolectric.Robolectric;

/**
 * The host's part of a device, picked up by Robolectric by name: before InstaFrameApp starts, the
 * package is listed as installed and signed, as a device lists it; binding InstaFrameService reaches
 * the running service's binder, as a device binds it.
 */
public class TestInstaFrameApp extends InstaFrameApp {
    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            info.signatures = new Signature[] {new Signature("30820122300d06092a864886f70d0101")};
            shadowOf(getPackageManager()).installPackage(info);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        Intent intent = new Intent(this, InstaFrameService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, InstaFrameService.class),
                Robolectric.buildService(InstaFrameService.class, intent).create().get().onBind(intent));
    }
}
