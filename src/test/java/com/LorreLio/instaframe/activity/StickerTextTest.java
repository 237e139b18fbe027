package com.LorreLio.instaframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AssetStickerAdapter;
import com.LorreLio.instaframe.activity.adapter.ColorSwatchAdapter;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.widget.StickersView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;

/** Stickers and text on the collage, tried from the editor's start. */
public class StickerTextTest extends EditorHarness {

    StickersView sticker(int i) {
        return a.frame_context.getStickerAt(i);
    }

    static FrameLayout.LayoutParams at(View v) {
        return (FrameLayout.LayoutParams) v.getLayoutParams();
    }

    @Test
    public void stickersFromTheCategoryPopupAreAddedMovedRotatedRemovedUpToSixteen() throws Exception {
        open(1, photo(RED));
        a.mBtnSticker.performClick();
        a.mNav.performClick();
        assertEquals(8, ((ListView) a.mPopMenu.getContentView().findViewById(R.id.mp)).getAdapter().getCount());
        a.mPopMenu.dismiss();
        popup(2);
        click(grid(), 0);
        click(grid(), 1);
        idle(500);
        assertEquals(2, a.frame_context.getStickerCount());
        assertTrue(sticker(0).getAssetPath().startsWith("emoji1/"));
        assertNotEquals(sticker(0).getAssetPath(), sticker(1).getAssetPath());
        shot("sticker-text-two-stickers");

        StickersView moved = sticker(1), other = sticker(0);
        int left = at(moved).leftMargin, top = at(moved).topMargin;
        drag(moved, moved.getWidth() / 2f, moved.getHeight() / 2f, -100, -90);
        assertEquals(left - 100, at(moved).leftMargin);
        assertEquals(top - 90, at(moved).topMargin);
        View handle = moved.getChildAt(2);
        int width = moved.getWidth();
        drag(handle, handle.getWidth() / 2f, handle.getHeight() / 2f, 30, -10);
        idle(100);
        assertTrue(moved.getAngle() > 0);
        assertNotEquals(width, moved.getWidth());
        shot("sticker-text-moved-rotated");

        tap(other);
        assertSame(other, a.frame_context.getSelectedSticker());
        tap(other.getChildAt(1));
        draw();
        idle(300);
        draw();
        draw();
        assertEquals(1, a.frame_context.getStickerCount());
        assertSame(moved, sticker(0));
        assertEquals(-1, a.frame_context.indexOfChild(other));
        shot("sticker-text-one-removed");

        for (int i = 0; i < 16; i++) click(grid(), i % 3);
        assertEquals(16, a.frame_context.getStickerCount());
    }

    @Test
    public void aRecycledStickerCellShowsTheStickerOfItsNewPosition() throws Exception {
        open(1, photo(RED));
        a.mBtnSticker.performClick();
        ListAdapter stickers = grid().getAdapter();
        View first = stickers.getView(0, null, grid());
        ImageView recycled = (ImageView) stickers.getView(2, first, grid()); // as the grid does on scroll
        assertTrue(BitmapFactory.decodeStream(a.getAssets().open(AssetStickerAdapter.getAssetPath(2)))
                .sameAs(((BitmapDrawable) recycled.getDrawable()).getBitmap()));
    }

    /** Runs the text screen the editor started: types the text, picks a font and a colour, and presses OK. */
    Intent textScreen(Intent started, String text, int font, int colour) {
        ActivityController<TextActivity> screen = Robolectric.buildActivity(TextActivity.class, started).setup();
        TextActivity t = screen.get();
        EditText field = t.findViewById(R.id.hq);
        field.setText(text);
        idle(700);
        if (text.split("\n").length == 3) { // a fourth line is refused
            assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
            assertEquals(text, field.getText().toString());
        }
        if (font >= 0) {
            click((ListView) t.findViewById(R.id.hu), font);
            assertNotSame(Typeface.DEFAULT, ((TextView) t.findViewById(R.id.ho)).getTypeface()); // the preview shows it
        }
        if (colour >= 0) click((GridView) t.findViewById(R.id.hv), colour);
        idle(100);
        t.findViewById(R.id.d7).performClick();
        screen.pause().stop().destroy();
        return shadowOf(t).getResultIntent();
    }

    void result(IntentForResult started, Intent data) {
        controller.pause();
        shadowOf(a).receiveResult(started.intent, -1, data);
        controller.resume();
        idle(300);
    }

    @Test
    public void textFromTheTextScreenIsAddedInItsFontAndColourAndEditedByTappingIt() throws Exception {
        open(1, photo(RED));
        a.mBtnText.performClick();
        IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1002, add.requestCode);
        result(add, textScreen(add.intent, "Hello", 3, 5));
        StickersView text = a.frame_context.getSelectedSticker();
        assertTrue(text.isTextMode());
        assertEquals("Hello", text.getText());
        assertEquals("fonts/Courier_New.ttf", text.getFontName());
        assertEquals(ColorSwatchAdapter.getColor(5), text.getTextColor());
        shot("sticker-text-text");

        tap(text);
        tap(text);
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1003, edit.requestCode);
        assertEquals("Hello", edit.intent.getStringExtra("TXT"));
        assertEquals("fonts/Courier_New.ttf", edit.intent.getStringExtra("FONT"));
        result(edit, textScreen(edit.intent, "Hi\nthere\nyou", -1, 7));
        assertEquals(1, a.frame_context.getStickerCount());
        assertEquals("Hi\nthere\nyou", text.getText());
        assertEquals(3, text.getMaxLines());
        assertEquals("fonts/Courier_New.ttf", text.getFontName());
        assertEquals(ColorSwatchAdapter.getColor(7), text.getTextColor());
        shot("sticker-text-text-edited");

        TextActivity fresh = Robolectric.buildActivity(TextActivity.class, new Intent()).setup().get();
        assertEquals(3, fresh.mSelectedFont);
        assertEquals(7, fresh.mColorPos);
    }

    @Test
    public void shortTextIsWidenedToAThirdOfTheScreenKeepingItsAspect() throws Exception {
        open(1, photo(RED));
        a.mBtnText.performClick();
        TextActivity t = Robolectric.buildActivity(TextActivity.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) t.findViewById(R.id.hq)).setText("Hi");
        idle(700);
        TextView shown = t.findViewById(R.id.ho);
        int w = shown.getWidth(), h = shown.getHeight(), screen = InstaFrameApp.getScreenWidth();
        assertTrue(w + " of " + screen, w < screen / 3 && screen % w != 0);
        t.findViewById(R.id.d7).performClick();
        Intent data = shadowOf(t).getResultIntent();
        assertEquals(screen / 3, data.getIntExtra("WIDTH", 0));
        assertEquals((int) Math.ceil((double) h * screen / (3 * w)), data.getIntExtra("HEIGHT", 0));
    }

    @Test
    public void stickersAndTextAreSavedWithTheCollageAndRestoredWhenItIsReopened() throws Exception {
        open(1, photo(RED));
        a.mBtnSticker.performClick();
        click(grid(), 1);
        idle(500);
        drag(sticker(0), 40, 40, -90, -90);
        sticker(0).setAngle(30);
        a.onAddText(-1, new Intent().putExtra("TEXT", "Saved").putExtra("FONT", "fonts/atwriter.ttf")
                .putExtra("COLOR", ColorSwatchAdapter.getColor(2)).putExtra("WIDTH", 120).putExtra("HEIGHT", 40));
        idle(500);
        String image = sticker(0).getAssetPath(), path = a.mStrFileName;
        FrameLayout.LayoutParams imageAt = at(sticker(0)), textAt = at(sticker(1));
        a.saveEditor();
        assertTrue(new File(path + ".db").exists());
        close();

        open(new Intent().putExtra("Editor", path));
        assertEquals(2, a.frame_context.getStickerCount());
        StickersView restoredImage = sticker(0), restoredText = sticker(1);
        if (restoredImage.isTextMode()) {
            restoredImage = sticker(1);
            restoredText = sticker(0);
        }
        assertEquals(image, restoredImage.getAssetPath());
        assertEquals(30, restoredImage.getAngle(), 0.01);
        assertEquals(imageAt.leftMargin, at(restoredImage).leftMargin);
        assertEquals(imageAt.topMargin, at(restoredImage).topMargin);
        assertEquals(imageAt.width, at(restoredImage).width);
        assertEquals("Saved", restoredText.getText());
        assertEquals("fonts/atwriter.ttf", restoredText.getFontName());
        assertEquals(ColorSwatchAdapter.getColor(2), restoredText.getTextColor());
        assertEquals(textAt.leftMargin, at(restoredText).leftMargin);
        assertEquals(textAt.topMargin, at(restoredText).topMargin);
        assertEquals(RED, colourOf(cell(0)));
        shot("sticker-text-restored");
        tap(restoredText);
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1003, edit.requestCode);
        assertEquals("Saved", edit.intent.getStringExtra("TXT"));
    }
}
