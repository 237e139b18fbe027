/*
 * Filter named B&W - Red; its native routine takes the bitmap and its width and height.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterBWRed extends ImageFilter {
  public ImageFilterBWRed() {
    super();
    this.name = "B&W - Red";
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height);
}
