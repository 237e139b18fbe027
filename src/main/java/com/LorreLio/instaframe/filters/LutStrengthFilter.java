package com.LorreLio.instaframe.filters;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * Colour lookup through a lookup image set with setBitmap: an 8 x 8 grid of squares, blue picking
 * the square, red the column and green the row inside it. The GPU draws it through
 * GPUImageLookupFilter at full strength; apply does the same per pixel (nearest square).
 */
public class LutStrengthFilter extends GPUImageLookupFilter {

    /** A copy of source with the lookup applied. */
    public Bitmap apply(Bitmap source) {
        Bitmap lut = getBitmap();
        int lw = lut.getWidth(), side = lw / 8, w = source.getWidth(), h = source.getHeight();
        int[] table = new int[lw * lut.getHeight()], pixels = new int[w * h];
        lut.getPixels(table, 0, lw, 0, 0, lw, lut.getHeight());
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i], square = ((c & 0xff) * 63 + 127) / 255;
            int x = square % 8 * side + (((c >> 16) & 0xff) * (side - 1) + 127) / 255;
            int y = square / 8 * side + (((c >> 8) & 0xff) * (side - 1) + 127) / 255;
            pixels[i] = (c & 0xff000000) | (table[y * lw + x] & 0xffffff);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
