/*
 * Converts dp to pixels with the display density, which is read once from the application context,
 * cached and rounded up (density 1.5: 3dp gives 5px). A density of zero or less falls back to a
 * factor of 2.
 */
package com.LorreLio.instaframe.lockscreen;

import com.LorreLio.instaframe.app.InstaFrameApp;

public final class DpUtils {

  private static float cachedDensity = -1;

  public static int dpToPx(float dpValue) {
    if (cachedDensity <= 0) {
      cachedDensity = InstaFrameApp.getAppContext().getResources().getDisplayMetrics().density;
    }
    if (cachedDensity > 0) {
      return (int) Math.ceil(dpValue * cachedDensity);
    } else {
      return (int) (dpValue * 2);
    }
  }
}
