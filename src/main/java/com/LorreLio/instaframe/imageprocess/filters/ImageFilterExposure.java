/*
 * Filter named Exposure, applied by a native routine taking one float value.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterExposure extends ImageFilter {

  public ImageFilterExposure() {
    super();
    this.name = "Exposure";
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height, float value);
}
