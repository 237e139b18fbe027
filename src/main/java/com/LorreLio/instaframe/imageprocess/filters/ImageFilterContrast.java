/*
 * Filter named Contrast, applied by a native routine taking one float value.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterContrast extends ImageFilter {

  public ImageFilterContrast() {
    super();
    this.name = "Contrast";
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height, float value);
}
