/*
 * Filter named Black & White; its native routine binds through the img_proc library that
 * ImageFilter loads.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterBW extends ImageFilter {

  public ImageFilterBW() {
    super();
    this.name = "Black & White";
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height);
}
