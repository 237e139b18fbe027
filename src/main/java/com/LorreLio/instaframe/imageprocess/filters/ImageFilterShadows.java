/*
 * Filter named Shadows, applied natively with one float value; copy is overridden only to return
 * this type and is final, so subclasses keep the base copying.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterShadows extends ImageFilter {
  public ImageFilterShadows() {
    super();
    this.name = "Shadows";
  }

  @Override
  public final ImageFilter copy() throws CloneNotSupportedException {
    ImageFilterShadows result = (ImageFilterShadows)super.copy();
    return result;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return this.copy();
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height, float value);
}
