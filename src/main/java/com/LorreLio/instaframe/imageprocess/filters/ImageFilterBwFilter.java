/*
 * Filter named BW Filter with its value range widened to -180..180; its native call also takes
 * radius, limit and tolerance.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterBwFilter extends ImageFilter {

  public ImageFilterBwFilter() {
    super();
    this.name = "BW Filter";
    this.maxValue = 180;
    this.minValue = -180;
  }

  @Override
  public final ImageFilter copy() throws CloneNotSupportedException {
    ImageFilterBwFilter result = (ImageFilterBwFilter)super.copy();
    return result;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return this.copy();
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height, int radius, int limit, int tolerance);
}
