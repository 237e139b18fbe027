/*
 * Hue filter with a -180..180 range and its own Matrix4; the native call receives a matrix as a
 * float array.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterHue extends ImageFilter {
  private Matrix4 matrix = null;

  public ImageFilterHue() {
    super();

    this.name = "Hue";
    this.matrix = new Matrix4();
    this.maxValue = 180;
    this.minValue = -180;
  }

  @Override
  public final ImageFilter copy() throws CloneNotSupportedException {
    ImageFilterHue result = (ImageFilterHue) super.copy();
    // Each copy gets a separate Matrix4 built from this one's values, so the two never share one
    // matrix instance.
    result.matrix = new Matrix4(this.matrix);
    return result;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return this.copy();
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int width, int height, float[] matrix);
}
