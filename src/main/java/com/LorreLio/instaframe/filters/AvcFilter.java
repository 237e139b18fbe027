package com.LorreLio.instaframe.filters;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * Tone curves from a curve file (.avc, laid out as Photoshop's .acv: version, curve count, then per
 * curve a point count and (y, x) shorts in 0..255; the curves are composite, red, green, blue).
 * The GPU draws them through GPUImageToneCurveFilter; apply does the same mapping per pixel, where
 * each channel moves by its own curve's offset plus the composite curve's offset.
 */
public class AvcFilter extends GPUImageToneCurveFilter {
    private final int[][] tables = new int[3][256];

    public void load(InputStream input) {
        float[][] curves = new float[4][];
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort();
            int count = in.readShort();
            for (int c = 0; c < count && c < 4; c++) {
                PointF[] points = new PointF[in.readShort()];
                for (int i = 0; i < points.length; i++) {
                    float y = in.readShort() / 255f;
                    points[i] = new PointF(in.readShort() / 255f, y);
                }
                curves[c] = spline(points);
                if (c == 0) {
                    setRgbCompositeControlPoints(points);
                } else if (c == 1) {
                    setRedControlPoints(points);
                } else if (c == 2) {
                    setGreenControlPoints(points);
                } else {
                    setBlueControlPoints(points);
                }
            }
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int c = 1; c < 4; c++) {
            for (int v = 0; v < 256; v++) {
                float moved = (curves[c] != null ? curves[c][v] : v) + (curves[0] != null ? curves[0][v] - v : 0);
                tables[c - 1][v] = Math.round(Math.max(0, Math.min(255, moved)));
            }
        }
    }

    /** A copy of source with the curves applied. */
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xff000000) | tables[0][(c >> 16) & 0xff] << 16 | tables[1][(c >> 8) & 0xff] << 8 | tables[2][c & 0xff];
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** 256 values (0..255) of the natural cubic spline through points sorted by x, flat past the ends. */
    private static float[] spline(PointF[] p) {
        int n = p.length;
        float[] x = new float[n], y = new float[n], d2 = new float[n], u = new float[n], out = new float[256];
        for (int i = 0; i < n; i++) {
            x[i] = p[i].x * 255;
            y[i] = p[i].y * 255;
        }
        for (int i = 1; i < n - 1; i++) {
            float sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]), q = sig * d2[i - 1] + 2;
            d2[i] = (sig - 1) / q;
            u[i] = (6 * ((y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1])) / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / q;
        }
        for (int i = n - 2; i >= 0; i--) {
            d2[i] = d2[i] * d2[i + 1] + u[i];
        }
        for (int v = 0, k = 0; v < 256; v++) {
            while (k < n - 2 && v > x[k + 1]) {
                k++;
            }
            if (n < 2 || v <= x[0]) {
                out[v] = n > 0 ? y[0] : v;
            } else if (v >= x[n - 1]) {
                out[v] = y[n - 1];
            } else {
                float s = x[k + 1] - x[k], a = (x[k + 1] - v) / s, b = (v - x[k]) / s;
                out[v] = a * y[k] + b * y[k + 1] + ((a * a * a - a) * d2[k] + (b * b * b - b) * d2[k + 1]) * s * s / 6;
            }
        }
        return out;
    }
}
