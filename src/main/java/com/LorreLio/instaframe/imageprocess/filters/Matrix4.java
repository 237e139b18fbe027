/*
 * Holds 16 floats; the default constructor sets indices 0, 5, 10 and 15 to 1, the diagonal of a
 * 4x4 identity, and the copy constructor duplicates all 16.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import java.util.Arrays;

public final class Matrix4 {

  private final float[] values = new float[16];

  /** Creates an identity matrix. */
  public Matrix4() {
    Arrays.fill(this.values, 0);
    this.values[15] = 1;
    this.values[10] = 1;
    this.values[5] = 1;
    this.values[0] = 1;
  }

  public Matrix4(Matrix4 matrix4) {
    System.arraycopy(matrix4.values, 0, this.values, 0, 16);
  }
}
