package com.LorreLio.instaframe.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.LorreLio.instaframe.activity.adapter.FilterListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    @Test
    public void filterAssetsChangePixelsPerCurveAndLookup() {
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(128, 128, 128));
        FilterListAdapter adapter = new FilterListAdapter(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        adapter.setFilterNames(Arrays.asList("curves/warm.avc", "lookup/mono.png"));

        // warm.avc: red through (128 -> 160), green unchanged, blue through (128 -> 100).
        int warm = adapter.getFilteredBitmap(0, source).getPixel(1, 1);
        assertEquals(160, Color.red(warm), 1);
        assertEquals(128, Color.green(warm), 1);
        assertEquals(100, Color.blue(warm), 1);

        Bitmap colour = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        colour.eraseColor(Color.rgb(200, 40, 40));
        int mono = adapter.getFilteredBitmap(1, colour).getPixel(1, 1);
        assertEquals(Color.red(mono), Color.green(mono), 2);
        assertTrue(Math.abs(Color.red(mono) - 87) < 6);
    }
}
