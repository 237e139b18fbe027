package com.LorreLio.instaframe.ads;

/**
 * Load states of an ad slot (AdEntry.status) and of the banner chain (BannerAdManager.loadState).
 */
public final class AdState {
    public static final int IDLE    = 0;
    public static final int LOADING = 1;
    public static final int LOADED  = 2;
    public static final int FAILED  = 3;
    public static final int SHOWN   = 4;
    public static final int EXPIRED = 5;
}
