/*
 * Reads the float "speed" from the "setting" preferences and returns -1 when none was stored.
 */
package com.LorreLio.instaframe.lockscreen;

import com.LorreLio.instaframe.utils.AppUtils;

public final class SpeedSettings {

  private static String prefsName = "setting";

  public static float getSpeed() {
    return (AppUtils.getPreferences(prefsName).getFloat("speed", -1));
  }
}
