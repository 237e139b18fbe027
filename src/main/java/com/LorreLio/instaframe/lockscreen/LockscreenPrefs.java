/*
 * Static wrapper over the private "LOCKSCREEN" SharedPreferences file; init must run with a
 * Context first, and until then setBoolean does nothing. Writes are committed synchronously.
 * getBoolean stores false for a key not yet present, so an unknown key reads as false and is
 * afterwards in the file.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;

public final class LockscreenPrefs {
    private static SharedPreferences prefs = null;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("LOCKSCREEN", Context.MODE_PRIVATE);
    }

    public static void setBoolean(String key, boolean value) {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
    }

    public static boolean getBoolean(String key) {
        if (prefs == null || !(prefs.contains(key))) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(key, false);
            edit.commit();
        }
        return prefs.getBoolean(key, false);
    }
}
