/*
 * Filter named B&W - Blue; its native routine takes the bitmap and its width and height.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterBWBlue extends ImageFilter {
  public ImageFilterBWBlue() {
    super();
    this.name = "B&W - Blue";
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height);
}
