/*
 * Filter named Vignette with its level lowered from the base 5 to 4; the native call takes two
 * ints and a float.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class ImageFilterVignette extends ImageFilter {

  public ImageFilterVignette() {
    super();
    this.setLevel((byte) 4);
    this.name = "Vignette";
  }

  protected native void nativeApplyFilter(Bitmap bitmap, int vigx, int vigy, float width);
}
