package com.LorreLio.instaframe.lockscreen;

public final class SpeedSettings {

  private static String prefsName = "setting";

  /**
   * Returns -1 when no "speed" value is stored in the "setting" preferences.
   */
  public static float getSpeed() {
    return (com.google.android.gms.common.data.b.b(prefsName).getFloat("speed", -1));
  }
}
