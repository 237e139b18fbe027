package com.LorreLio.instaframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AssetStickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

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

    @Test
    public void textScreenReturnsTheTypedTextInTheChosenFont() {
        ActivityController<TextActivity> controller = Robolectric.buildActivity(TextActivity.class, new Intent()).setup();
        TextActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.hq)).setText("Hi");
        ListView fonts = (ListView) activity.findViewById(R.id.hu);
        ShadowLooper.idleMainLooper();
        fonts.performItemClick(fonts.getAdapter().getView(1, null, fonts), 1, 1);
        assertNotSame(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.ho)).getTypeface());
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.d7).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hi", result.getStringExtra("TEXT"));
        assertEquals("fonts/atwriter.ttf", result.getStringExtra("FONT"));
    }
}
