package com.LorreLio.instaframe.app;

/**
 * The app's own state holder: the recommend mode chosen by the config response (0 none,
 * CommonUtil.TYPE_OPEN, CommonUtil.TYPE_CLOSE), and whether the app is resumed in the foreground.
 */
public final class AppState {
    private static int mode = 0;

    public static void setRecommendMode(int recommendMode) {
        mode = recommendMode;
    }

    public static int getRecommendMode() {
        return mode;
    }

    /** True while one of the app's activities is in the foreground (BaseActivity keeps the flag). */
    public static boolean isInForeground() {
        return InstaFrameApp.inForeground;
    }
}
