package com.LorreLio.instaframe.activity;

import static android.graphics.Color.WHITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AssetThumbnailAdapter;
import com.LorreLio.instaframe.activity.adapter.ColorSwatchAdapter;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.widget.GestureFrameView;
import com.LorreLio.instaframe.widget.StickersView;
import com.jalnevex.dialog.ShareDialogHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;


/** The collage editor's jobs, tried from its start as a new user would. */
public class EditorTest extends EditorHarness {
    @Test
    public void photosFillTheCellsPanSwapByLongPressDragAndAnEmptyCellAsksForTheFreeCells() throws Exception {
        open(3, photo(RED), photo(GREEN));
        assertEquals(3, a.frame_context.getGestureViewCount());
        assertEquals(RED, colourOf(cell(0)));
        assertEquals(GREEN, colourOf(cell(1)));
        assertTrue(cell(2).isEmpty());
        shot("editor-photos");

        drag(cell(0), 20, 20, 30, 20);
        assertEquals(30, cell(0).getImageX(), 1);
        assertEquals(20, cell(0).getImageY(), 1);

        GestureFrameView from = cell(0), to = cell(1);
        touch(from, MotionEvent.ACTION_DOWN, 20, 20);
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        float dx = to.getLeft() - from.getLeft() + 20, dy = to.getTop() - from.getTop() + 20;
        touch(from, MotionEvent.ACTION_MOVE, dx / 2, dy / 2);
        touch(from, MotionEvent.ACTION_MOVE, dx, dy);
        shot("editor-dragging");
        touch(from, MotionEvent.ACTION_UP, dx, dy);
        assertEquals(GREEN, colourOf(cell(0)));
        assertEquals(RED, colourOf(cell(1)));
        assertEquals(RED, photoColour(1));
        shot("editor-swapped");

        tap(cell(2));
        IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1000, picker.requestCode);
        assertEquals(1, picker.intent.getIntExtra("COUNT", 0)); // the free cells
    }

    @Test
    public void aLongPressThatStartsNoDragAfterADragSwapLeavesTheSwappedImages() throws Exception {
        open(1, photo(RED), photo(GREEN));
        GestureFrameView from = cell(0), to = cell(1);
        touch(from, MotionEvent.ACTION_DOWN, 20, 20);
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        float dx = to.getLeft() - from.getLeft() + 20, dy = to.getTop() - from.getTop() + 20;
        touch(from, MotionEvent.ACTION_MOVE, dx, dy);
        touch(from, MotionEvent.ACTION_UP, dx, dy);
        assertEquals(GREEN, colourOf(cell(0)));
        assertEquals(RED, colourOf(cell(1)));

        touch(to, MotionEvent.ACTION_DOWN, 0, 20); // on the cell's edge, which no cell claims, so no drag starts
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        touch(to, MotionEvent.ACTION_MOVE, 20, 20);
        touch(to, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(GREEN, colourOf(cell(0)));
        assertEquals(RED, colourOf(cell(1)));
        assertEquals(RED, photoColour(1));
    }

    @Test
    public void aStickerResizedPastTheMaximumStaysWithinItOnTheNextLayout() throws Exception {
        open(1, photo(RED));
        a.mBtnSticker.performClick();
        click(grid(), 0);
        idle(500);
        StickersView sticker = a.frame_context.getStickerAt(0);
        View handle = sticker.getChildAt(2);
        drag(handle, handle.getWidth() / 2f, handle.getHeight() / 2f, 150, 150);
        drag(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f, -20, -20); // a move lays it out again
        idle(100);
        int max = InstaFrameApp.getScreenWidth() * 3 / 4; // an image sticker at ratio 0
        assertTrue(sticker.getWidth() + "x" + sticker.getHeight(), sticker.getWidth() <= max && sticker.getHeight() <= max);
    }

    @Test
    public void sizeTabPopupChoosesWhatTheSeekBarChanges() throws Exception {
        open(new Intent().putExtra("index", 1).putExtra("ratio", 4), photo(RED), photo(GREEN)); // 2:1
        a.mBtnFrame.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.g8).getVisibility());
        SeekBar bar = a.findViewById(R.id.g9);
        assertEquals(InstaFrameApp.getScreenWidth() / 4, bar.getMax());
        bar.setProgress(40);
        assertEquals(40, cell(0).getRadius());
        assertEquals(40, cell(1).getRadius());
        shot("editor-radius");

        popup(1);
        assertEquals(400, bar.getMax());
        int width = cell(0).getLayoutParams().width;
        bar.setProgress(300);
        assertEquals(0.03f, CollageLayouts.gap, 1e-4);
        assertTrue(cell(0).getLayoutParams().width < width);
        ViewGroup.MarginLayoutParams left = (ViewGroup.MarginLayoutParams) cell(0).getLayoutParams();
        int seam = ((ViewGroup.MarginLayoutParams) cell(1).getLayoutParams()).leftMargin - left.leftMargin - left.width;
        assertEquals(left.leftMargin, seam, 1); // the seam is as wide as the outer margin, as buildFrames lays it out
        shot("editor-gap");

        popup(2);
        assertEquals(50, bar.getMax());
        bar.setProgress(10);
        assertEquals(60, cell(0).getXYScale());
        assertEquals(60, cell(1).getXYScale());
        shot("editor-size");
    }

    @Test
    public void backgroundColoursAndBorderPresetsChangeTheCollage() throws Exception {
        open(1, photo(RED));
        popup(1);
        assertTrue(grid().getAdapter() instanceof ColorSwatchAdapter);
        click(grid(), 5);
        int colour = ColorSwatchAdapter.getColor(5);
        assertEquals(colour, ((ColorDrawable) a.findViewById(R.id.g1).getBackground()).getColor());
        assertEquals(colour, ((ColorDrawable) a.frame_context.getBackground()).getColor());
        assertEquals(5, a.mColorIndex);
        shot("editor-colour");

        popup(0);
        int offset = ((AssetThumbnailAdapter) grid().getAdapter()).isRecommendEnabled() ? 1 : 0;
        Bitmap framed = border(3 + offset);
        assertEquals(3, EditFrameActivity.mCurBoderItem);
        assertEquals(-1, a.mColorIndex);
        assertNotEquals(0, framed.getPixel(1, framed.getHeight() / 2) >>> 24);
        assertEquals(0, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2) >>> 24);
        shot("editor-border");
        Bitmap blank = border(offset);
        assertEquals(0, blank.getPixel(1, blank.getHeight() / 2) >>> 24);
    }

    @Test
    public void moreMenuOpensHelpAndClearsPicturesOrImageStickers() throws Exception {
        open(1, photo(RED), photo(GREEN));
        a.mBtnSticker.performClick();
        click(grid(), 0);
        a.onAddText(-1, new Intent().putExtra("TEXT", "Hi").putExtra("FONT", "default").putExtra("COLOR", WHITE).putExtra("WIDTH", 80).putExtra("HEIGHT", 30));
        assertEquals(2, a.frame_context.getStickerCount());

        a.findViewById(R.id.cx).performClick();
        clickRow(ShadowDialog.getLatestDialog(), a.getString(R.string.by));
        assertEquals(1, a.frame_context.getStickerCount());
        assertTrue(a.frame_context.getStickerAt(0).isTextMode());

        a.findViewById(R.id.cx).performClick();
        shot("editor-menu");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse(clickRow(sheet.getWindow().getDecorView(), a.getString(R.string.by)));
        clickRow(sheet, a.getString(R.string.bz));
        assertTrue(a.mImageInfos.isEmpty());
        assertTrue(cell(0).isEmpty() && cell(0).isHintVisible() && cell(1).isEmpty());
        shot("editor-cleared");

        a.findViewById(R.id.cx).performClick();
        clickRow(ShadowDialog.getLatestDialog(), a.getString(R.string.c2));
        IntentForResult help = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(HelpActivity.class.getName(), help.intent.getComponent().getClassName());
        assertEquals(9888, help.requestCode);
    }

    @Test
    public void backOffersRateThenShareThenTheInterstitialOnceEnoughCollagesWereMade() throws Exception {
        counters(3);
        open(1, photo(RED));
        a.mSavePic = true;
        back();
        assertTrue(a.isFinishing());
        close();

        counters(9);
        open(1, photo(RED));
        a.mSavePic = true;
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ih));
        back();
        assertTrue(a.isFinishing());
        close();

        ShareDialogHelper.suppressDialog(a);
        open(1, photo(RED));
        a.mSavePic = true;
        back();
        assertFalse(a.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        close();

        ShareDialogHelper.onError(a);
        open(1, photo(RED));
        a.mSavePic = true;
        a.mBtnSticker.performClick();
        click(grid(), 0);
        back();
        idle(100);
        assertTrue(a.isFinishing());
        boolean interstitial = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            interstitial |= AppConfig.interstitialAdAction.equals(i.getAction());
        assertTrue(interstitial);
    }

    @Test
    public void settingsAreKeptAcrossStartsAndFirstRunHelpShowsOnce() throws Exception {
        open(new Intent());
        IntentForResult help = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(HelpActivity.class.getName(), help.intent.getComponent().getClassName());
        assertEquals(9888, help.requestCode);
        int border = 4 - (((AssetThumbnailAdapter) grid().getAdapter()).isRecommendEnabled() ? 1 : 0);
        click(grid(), 4);
        a.mBtnSticker.performClick();
        popup(3);
        close();

        EditFrameActivity.mCurBoderItem = 0;
        open(new Intent());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(border, EditFrameActivity.mCurBoderItem);
        a.mBtnSticker.performClick();
        assertEquals("love1", ((String) grid().getAdapter().getItem(0)).split("/")[0]);
    }
}
