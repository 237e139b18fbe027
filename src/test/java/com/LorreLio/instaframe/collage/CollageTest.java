package com.LorreLio.instaframe.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /** Pixel kinds of the placeholder pieces: corners are red, edges blue, the rest clear. */
    static char kind(Bitmap b, int x, int y) {
        int c = b.getPixel(x, y);
        if (Color.alpha(c) < 60) return '.';
        return Color.red(c) > Color.blue(c) ? 'C' : 'E';
    }

    @Test
    public void layoutsByCellCountListTheModesForThatCount() {
        int[][] expected = {{1, 0}, {2, 1, 2}, {3, 3, 4, 5, 6, 60}, {6, 46, 47, 48, 51}, {7, 42, 49, 50, 52},
                {8, 53, 54, 55, 56, 57}, {9, 58}, {16, 59}, {10}};
        for (int[] e : expected) {
            List<Integer> modes = new ArrayList<>();
            for (FrameConfig config : CollageLayouts.getLayoutsByCellCount(e[0])) {
                assertEquals(e[0], config.items.size());
                modes.add(config.mode);
            }
            List<Integer> want = new ArrayList<>();
            for (int i = 1; i < e.length; i++) want.add(e[i]);
            assertEquals("count " + e[0], want, modes);
        }
        assertEquals(13, CollageLayouts.getLayoutsByCellCount(4).size());
        assertEquals(25, CollageLayouts.getLayoutsByCellCount(5).size());
    }

    @Test
    public void symmetricPresetTurnsAndMirrorsItsPiecesOutward() {
        Bitmap b = BorderPresets.renderPreset(6, 0);
        assertEquals(Arrays.asList(960, 960), Arrays.asList(b.getWidth(), b.getHeight()));
        int c = BorderPresets.getPreset(6).topLeftPiece.bounds.outWidth;
        int arm = c / 6, in = c * 5 / 6, far = 959;
        // One corner drawable: as is top-left, mirrored top-right and bottom-left, turned 180 bottom-right.
        assertEquals('C', kind(b, arm, in));
        assertEquals('C', kind(b, in, arm));
        assertEquals('.', kind(b, in, in));
        assertEquals('C', kind(b, far - arm, in));
        assertEquals('.', kind(b, far - in, in));
        assertEquals('C', kind(b, arm, far - in));
        assertEquals('.', kind(b, in, far - in));
        assertEquals('C', kind(b, far - arm, far - in));
        assertEquals('C', kind(b, far - in, far - arm));
        assertEquals('.', kind(b, far - in, far - in));
        // Edge bands lie on the outer side: left/right share a drawable (mirrored), so do top/bottom.
        // Pieces are decoded at the screen's density; their bounds hold the drawable's own size.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        int e = (int) (BorderPresets.getPreset(6).leftEdgePiece.bounds.outWidth * density);
        assertEquals('E', kind(b, e / 3, 480));
        assertEquals('.', kind(b, e * 5 / 6, 480));
        assertEquals('E', kind(b, far - e / 3, 480));
        assertEquals('.', kind(b, far - e * 5 / 6, 480));
        assertEquals('E', kind(b, 480, e / 3));
        assertEquals('E', kind(b, 480, far - e / 3));
        assertEquals('.', kind(b, 480, far - e * 5 / 6));
        assertEquals('.', kind(b, 480, 480));
    }

    @Test
    public void asymmetricPresetDrawsFourOwnEdgesAndNoCorners() {
        Bitmap b = BorderPresets.renderPreset(1, 2);
        assertEquals(Arrays.asList(960, 640), Arrays.asList(b.getWidth(), b.getHeight()));
        int e = (int) (BorderPresets.getPreset(1).topEdgePiece.bounds.outHeight
                * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        assertEquals('E', kind(b, e / 3, e / 3));
        assertEquals('E', kind(b, 959 - e / 3, 639 - e / 3));
        assertEquals('E', kind(b, e / 3, 320));
        assertEquals('.', kind(b, e * 5 / 6, 320));
        assertEquals('E', kind(b, 959 - e / 3, 320));
        assertEquals('.', kind(b, 959 - e * 5 / 6, 320));
        assertEquals('E', kind(b, 480, e / 3));
        assertEquals('.', kind(b, 480, e * 5 / 6));
        assertEquals('E', kind(b, 480, 639 - e / 3));
        assertEquals('.', kind(b, 480, 639 - e * 5 / 6));
        assertTrue(BorderPresets.getPreset(6).topLeftPiece != null && BorderPresets.getPreset(1).topLeftPiece == null);
    }
}
