/*
 * Base for native filters: holds a display name, value range, default and level, and loads
 * img_proc at class initialization so subclass native methods can bind; clone delegates to copy.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilter implements Cloneable {
  protected int maxValue = 100;
  protected int minValue = -100;
  /**
   * Taken from maxValue during field initialization, so it stays 100 even where a subclass later
   * widens the range to 180.
   */
  private int defaultValue = maxValue;
  private int secondary = 0;
  private int tertiary = 0;
  protected String name = "Original";
  private byte level = 5;

  protected final void setLevel(byte level) {
    this.level = level;
  }

  public ImageFilter copy() throws CloneNotSupportedException {
    ImageFilter result = (ImageFilter) super.clone();
    result.name = this.name;
    result.tertiary = this.tertiary;
    result.level = this.level;
    result.maxValue = this.maxValue;
    result.minValue = this.minValue;
    result.secondary = this.secondary;
    result.defaultValue = this.defaultValue;
    return result;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return this.copy();
  }

  protected native void nativeApplyGradientFilter(Bitmap bitmap1, int width, int height, int[] torgb, int[] tofrgb, int[] topgb);

  static {
    System.loadLibrary("img_proc");
  }
}
