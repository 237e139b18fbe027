package com.LorreLio.instaframe.imageprocess.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeFiltersTest {
    private static final int W = 24;

    /** Left half dark blue, right half orange, with a little noise. */
    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(W, W, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < W; y++) {
            for (int x = 0; x < W; x++) {
                int n = (x * 7 + y * 13) % 5 * 4;
                b.setPixel(x, y, x < W / 2 ? Color.rgb(32 + n, 64 + n, 128 + n) : Color.rgb(192 + n, 128 + n, 64 + n));
            }
        }
        return b;
    }

    private static int grey(int c) {
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
    }

    private static int spread(int c) {
        return Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c))) - Math.min(Color.red(c), Math.min(Color.green(c), Color.blue(c)));
    }

    /** Colour steps between neighbours inside the left half. */
    private static int roughness(Bitmap b) {
        int sum = 0;
        for (int y = 0; y < W; y++) {
            for (int x = 0; x < W / 2 - 4; x++) {
                sum += Math.abs(Color.red(b.getPixel(x, y)) - Color.red(b.getPixel(x + 1, y)));
            }
        }
        return sum;
    }

    @Test
    public void libImageFilter() {
        Bitmap in = picture(), out = Bitmap.createBitmap(W, W, Bitmap.Config.ARGB_8888);
        int mid = W / 2, dark = in.getPixel(mid - 1, mid), light = in.getPixel(mid, mid);

        BlurFilter.averageSmooth(in, out);
        int blurred = out.getPixel(mid, mid);
        assertTrue(Color.red(blurred) < Color.red(light) && Color.red(blurred) > Color.red(dark));

        LightFilter.lightFilter(in, out);
        assertTrue(grey(out.getPixel(mid - 1, mid)) > grey(dark) + 50);
        assertEquals(in.getPixel(0, 0), out.getPixel(0, 0));

        NeonFilter.neonFilter(in, out);
        assertTrue(grey(out.getPixel(mid - 1, 3)) > 100);
        assertTrue(grey(out.getPixel(3, 3)) < 60);

        OilFilter.oilFilter(in, out);
        assertTrue(roughness(out) < roughness(in) / 2);

        SketchFilter.sketchFilter(in, out);
        assertEquals(0, spread(out.getPixel(3, 3)));
        assertTrue(grey(out.getPixel(3, 3)) > 200 && grey(out.getPixel(mid - 1, 3)) < 200);

        SoftGlowFilter.softGlow(in, out);
        assertTrue(grey(out.getPixel(3, 3)) > grey(in.getPixel(3, 3)) + 20);

        TvFilter.tvFilter(in, out);
        assertEquals(in.getPixel(3, 2), out.getPixel(3, 2));
        assertEquals(Color.red(in.getPixel(3, 3)) / 2, Color.red(out.getPixel(3, 3)), 1);

        Bitmap lomo = picture();
        LomoFilter.lomoAddBlckRound(lomo);
        assertEquals(Color.BLACK, lomo.getPixel(0, 0));
        assertEquals(in.getPixel(mid, mid), lomo.getPixel(mid, mid));
    }

    @Test
    public void libImgProc() {
        int[] invert = new int[256];
        for (int i = 0; i < 256; i++) {
            invert[i] = 255 - i;
        }
        Bitmap b = picture();
        int c = b.getPixel(0, 0);
        new ImageFilter().nativeApplyGradientFilter(b, W, W, invert, invert, invert);
        assertEquals(255 - Color.red(c), Color.red(b.getPixel(0, 0)));

        b = picture();
        new ImageFilterBW().nativeApplyFilter(b, W, W);
        assertEquals(0, spread(b.getPixel(0, 0)));
        Bitmap red = picture(), blue = picture();
        new ImageFilterBWRed().nativeApplyFilter(red, W, W);
        new ImageFilterBWBlue().nativeApplyFilter(blue, W, W);
        assertTrue(grey(red.getPixel(W - 1, 0)) > grey(blue.getPixel(W - 1, 0)) && grey(red.getPixel(0, 0)) < grey(blue.getPixel(0, 0)));
        b = picture();
        new ImageFilterBwFilter().nativeApplyFilter(b, W, W, 0, 0, 255);
        assertEquals(Color.blue(c), Color.red(b.getPixel(0, 0)));

        b = picture();
        new ImageFilterContrast().nativeApplyFilter(b, W, W, 50f);
        assertTrue(Color.red(b.getPixel(0, 0)) < Color.red(c) && Color.red(b.getPixel(W - 1, 0)) == 255);
        b = picture();
        new ImageFilterExposure().nativeApplyFilter(b, W, W, 100f);
        assertEquals(Color.red(c) * 2, Color.red(b.getPixel(0, 0)), 1);
        b = picture();
        new ImageFilterSaturated().nativeApplyFilter(b, W, W, -100f);
        assertEquals(0, spread(b.getPixel(0, 0)), 1);
        b = picture();
        new ImageFilterVibrance().nativeApplyFilter(b, W, W, 100f);
        assertTrue(spread(b.getPixel(0, 0)) > spread(c));
        b = picture();
        new ImageFilterShadows().nativeApplyFilter(b, W, W, 100f);
        assertTrue(Color.red(b.getPixel(0, 0)) > Color.red(c) + 20);

        Bitmap overlay = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.GREEN);
        b = picture();
        new ImageFilterFx().nativeApplyFilter(b, W, W, overlay, 0, 50);
        assertEquals((Color.green(c) + 255) / 2, Color.green(b.getPixel(0, 0)), 1);

        b = picture();
        new ImageFilterHue().nativeApplyFilter(b, W, W, new float[]{0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1});
        assertEquals(Color.rgb(Color.blue(c), Color.green(c), Color.red(c)), b.getPixel(0, 0));

        b = Bitmap.createBitmap(W, W, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(220, 30, 30));
        new ImageFilterRedEye().nativeApplyFilter(b, W, W, new short[]{2, 2, 5, 5});
        assertEquals(Color.rgb(30, 30, 30), b.getPixel(3, 3));
        assertEquals(Color.rgb(220, 30, 30), b.getPixel(8, 8));

        b = picture();
        new ImageFilterVignette().nativeApplyFilter(b, W / 2, W / 2, 0.5f);
        assertEquals(Color.BLACK, b.getPixel(0, 0));
        assertEquals(picture().getPixel(W / 2, W / 2), b.getPixel(W / 2, W / 2));

        b = picture();
        new ImageFilterWBalance().nativeApplyFilter(b, W, W, 1, 1);
        assertTrue(Color.red(b.getPixel(17, 0)) == 255 && Color.red(b.getPixel(0, 0)) == 0);
    }
}
