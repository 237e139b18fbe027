/*
 * Filter named WBalance with its level set to 3; the native call takes the bitmap size plus top
 * and bottom ints.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterWBalance extends ImageFilter {

  public ImageFilterWBalance() {
    super();
    this.setLevel((byte) 3);
    this.name = "WBalance";
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height, int top, int bottom);
}
