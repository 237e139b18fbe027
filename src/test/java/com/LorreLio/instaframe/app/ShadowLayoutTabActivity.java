package com.LorreLio.instaframe.app;

import android.app.TabActivity;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * The host's TabActivity: as on a device, getTabHost is the TabHost of the content layout
 * (Robolectric's own shadow hands out a new, unattached one).
 */
@Implements(TabActivity.class)
public class ShadowLayoutTabActivity extends ShadowActivityGroup {
    @RealObject TabActivity realTabActivity;

    @Implementation
    protected TabHost getTabHost() {
        return (TabHost) realTabActivity.findViewById(android.R.id.tabhost);
    }

    @Implementation
    protected TabWidget getTabWidget() {
        return getTabHost().getTabWidget();
    }
}
