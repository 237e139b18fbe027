/*
 * Filter named Redeye; the native routine takes the bitmap, its size and a short array, and copy
 * is overridden only to return this type as final.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterRedEye extends ImageFilter {
  public ImageFilterRedEye() {
    super();
    this.name = "Redeye";
  }

  @Override
  public final ImageFilter copy() throws CloneNotSupportedException {
    ImageFilterRedEye result = (ImageFilterRedEye)super.copy();
    return result;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return this.copy();
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height, short[] cx);

}
