package com.LorreLio.instaframe.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** The host's TabHost: the platform's own, which starts each tab's activity (Robolectric's shadow only records tabs). */
@Implements(TabHost.class)
public class ShadowLayoutTabHost extends ShadowViewGroup {
    /** The platform's own TabSpec, which builds the tab's indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowLayoutTabSpec {
    }
}
