/*
 * Static app-wide settings: event keys, theme styles, a shared list, and pixel sizes scaled from
 * the screen size when the class loads. Heights scale per 1000 of screen height and widths per 720
 * of screen width, so a 1440-px-wide screen gives scaledWidth30 = 1440*30/720 = 60.
 */
package com.LorreLio.instaframe.app;

import com.LorreLio.instaframe.R;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {
    public static String frameUrl = "frameurlife";
    public static String interstitialAdAction = "show_com.LorreLio.instaframe.InterstitialAdUi";
    public static String appKey = "YOUR_FLURRY_API_KEY";
    /**
     * Computed once when the class loads, so InstaFrameApp's context must already be set; these
     * are final, so later screen changes don't update them.
     */
    public static final int scaledHeight80 = ((InstaFrameApp.getScreenHeight() * 80) / 1000);
    public static final int scaledHeight30 = ((InstaFrameApp.getScreenHeight() * 30) / 1000);
    public static final int scaledHeight18 = ((InstaFrameApp.getScreenHeight() * 18) / 1000);
    public static final int scaledWidth30 = ((InstaFrameApp.getScreenWidth() * 30) / 720);
    public static final int scaledWidth128 = ((InstaFrameApp.getScreenWidth() * 128) / 720);
    public static final int scaledWidth200 = ((InstaFrameApp.getScreenWidth() * 200) / 720);
    public static final int stickerPadding = scaledWidth30;
    public static int themeStyleA = R.style.f9;
    public static int themeStyleB = R.style.f_;
    public static final int constantThree;
    public static final int scaledWidth8;
    public static List itemList;

    static {
        InstaFrameApp.getScreenWidth();
        constantThree = 3;
        scaledWidth8 = (InstaFrameApp.getScreenWidth() * 8) / 720;
        itemList = new ArrayList();
    }
}
