package com.LorreLio.instaframe.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.LorreLio.instaframe.activity.adapter.AssetStickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorResTest {

    @Test
    public void everyStickerCategoryListsDecodablePictures() throws Exception {
        for (int category = 0; category < 8; category++) {
            AssetStickerAdapter adapter = new AssetStickerAdapter(RuntimeEnvironment.getApplication(), category);
            assertTrue("category " + category, adapter.getCount() > 0);
            String path = (String) adapter.getItem(adapter.getCount() - 1);
            assertNotNull(path, BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path)));
        }
    }
}
