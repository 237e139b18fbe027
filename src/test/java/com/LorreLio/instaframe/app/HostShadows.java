package com.LorreLio.instaframe.app;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part of a device for the home screen, a TabActivity whose tabs run their activities
 * through LocalActivityManager: Robolectric's stand-ins for TabHost/TabActivity run no tab content, so
 * these empty shadows put the framework's own classes back, and the SDK-sandbox check (a system
 * service Robolectric lacks) says no. Listed in robolectric.properties.
 */
public final class HostShadows {
    @Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup {}
    @Implements(TabHost.TabSpec.class) public static class RealTabSpec {}
    @Implements(TabActivity.class) public static class RealTabActivity extends ShadowActivity {}
    @Implements(ActivityGroup.class) public static class RealActivityGroup extends ShadowActivity {}

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
