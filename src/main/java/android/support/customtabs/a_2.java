package android.support.customtabs;

import com.LorreLio.instaframe.app.InstaFrameApp;

/**
 * The app's own state holder (not part of the customtabs library): the recommend mode chosen by
 * the config response (0 none, CommonUtil.TYPE_OPEN, CommonUtil.TYPE_CLOSE), and whether the app
 * is resumed in the foreground.
 */
public final class a_2 {
    private static int mode = 0;

    public static void a(int recommendMode) {
        mode = recommendMode;
    }

    public static int d() {
        return mode;
    }

    /** True while one of the app's activities is in the foreground (BaseActivity keeps the flag). */
    public static boolean c() {
        return InstaFrameApp.adsEnabled;
    }
}
