/*
 * Native filter that keeps the base name Original and passes a stored overlay bitmap plus blend
 * and opacity values.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterFx extends ImageFilter {
  private Bitmap overlay;

  public ImageFilterFx() {
  }

  @Override
  public final ImageFilter copy() throws CloneNotSupportedException {
    ImageFilterFx result = (ImageFilterFx) super.copy();
    // The copy shares the same overlay Bitmap object rather than a duplicate.
    result.overlay = this.overlay;
    return result;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height, Bitmap overlay, int blend, int opacity);
}
