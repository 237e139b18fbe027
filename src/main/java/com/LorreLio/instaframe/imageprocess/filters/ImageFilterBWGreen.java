/*
 * Filter named B&W - Green; its native routine takes the bitmap and its width and height.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterBWGreen extends ImageFilter {
  public ImageFilterBWGreen() {
    super();
    this.name = "B&W - Green";
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height);
}
