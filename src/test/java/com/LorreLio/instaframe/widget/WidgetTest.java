package com.LorreLio.instaframe.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.LorreLio.instaframe.activity.adapter.AssetStickerAdapter;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.collage.FrameConfig;
import com.LorreLio.instaframe.collage.FrameStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class WidgetTest {
    static final int SIZE = 600;
    Activity activity;
    FrameGroupContextView group;
    FrameConfig config;
    long time;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new FrameGroupContextView(activity);
        CollageLayouts.gap = 0.008f;
        config = CollageLayouts.createLayout(3);
        // laid out the way EditFrameActivity.onCreate does: size, build, then attach
        group.buildFrames(config, SIZE, SIZE);
        activity.setContentView(group, new FrameLayout.LayoutParams(SIZE, SIZE));
        idle();
        time = SystemClock.uptimeMillis();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a touch at (x, y) of the given view, in window coordinates, through the window. */
    void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        time += 1000;
        MotionEvent ev = MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(ev);
        ev.recycle();
    }

    Bitmap photo(int color) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void cellsAreLaidOutFromTheirRegions() {
        assertEquals(3, group.getGestureViewCount());
        for (int i = 0; i < 3; i++) {
            FrameStyle style = (FrameStyle) config.items.get(i);
            GestureFrameView cell = group.getGestureViewAt(i);
            assertEquals(Math.ceil(style.region.left * SIZE), cell.getLeft(), 1);
            assertEquals(Math.ceil(style.region.top * SIZE), cell.getTop(), 1);
            assertEquals((style.region.right - style.region.left) * SIZE, cell.getWidth(), 2);
            assertEquals((style.region.bottom - style.region.top) * SIZE, cell.getHeight(), 2);
        }
    }

    @Test
    public void aPhotoIsPannedInsideItsCell() {
        GestureFrameView cell = group.getGestureViewAt(0);
        cell.setImageBitmap(photo(0xFFFF0000));
        cell.setEmpty(false);
        touch(cell, MotionEvent.ACTION_DOWN, 20, 20);
        touch(cell, MotionEvent.ACTION_MOVE, 60, 30);
        touch(cell, MotionEvent.ACTION_MOVE, 80, 50);
        touch(cell, MotionEvent.ACTION_UP, 80, 50);
        assertEquals(60, cell.getImageX(), 0.5);
        assertEquals(30, cell.getImageY(), 0.5);
    }

    /** Swaps the dragged cell's picture with the one it is dropped on, as the editor's listener does. */
    class SwapListener implements ItemTouchListener {
        int source = -1;
        ExchangeImageView ghost;

        public void onItemTouchUp(View view, int position, MotionEvent event) {
            source = group.indexAtPoint(event);
            ghost = new ExchangeImageView(activity);
            group.setPicture(ghost, new FrameLayout.LayoutParams(50, 50));
        }

        public void onTouchDown(MotionEvent event) {
            group.setPictureBounds((int) event.getX(), (int) event.getY(), 0, 0);
        }

        public void onTouchUp(MotionEvent event) {
            group.removePicture();
            int target = group.indexAtPoint(event);
            GestureFrameView a = group.getGestureViewAt(source), b = group.getGestureViewAt(target);
            Bitmap pa = ((BitmapDrawable) a.getDrawable()).getBitmap();
            a.setImageBitmap(((BitmapDrawable) b.getDrawable()).getBitmap());
            b.setImageBitmap(pa);
        }

        public void onDragCancel() {}
        public void onPositionChanged(int position) {}
        public void onItemTouchDown(View view, int position, MotionEvent event) {}
        public void onItemClick(View view, int position) {}
        public void onItemLongPress(View view, int position) {}
    }

    @Test
    public void aLongPressDragSwapsTwoCellsPhotos() {
        SwapListener listener = new SwapListener();
        group.setFrameListener(listener);
        Bitmap red = photo(0xFFFF0000), blue = photo(0xFF0000FF);
        GestureFrameView first = group.getGestureViewAt(0), last = group.getGestureViewAt(2);
        first.setImageBitmap(red);
        last.setImageBitmap(blue);
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        assertEquals(0, listener.source);
        assertSame(group, listener.ghost.getParent());
        // the finger, still on the first cell's touch, moves over the last cell and lets go there
        int[] a = new int[2], b = new int[2];
        first.getLocationInWindow(a);
        last.getLocationInWindow(b);
        float x = b[0] - a[0] + last.getWidth() / 2f, y = b[1] - a[1] + last.getHeight() / 2f;
        touch(first, MotionEvent.ACTION_MOVE, x, y);
        touch(first, MotionEvent.ACTION_UP, x, y);
        assertEquals(null, listener.ghost.getParent());
        assertSame(blue, ((BitmapDrawable) first.getDrawable()).getBitmap());
        assertSame(red, ((BitmapDrawable) last.getDrawable()).getBitmap());
    }

    @Test
    public void aStickerIsDraggedRotatedAndRemoved() {
        final StickersView sticker = new StickersView(activity);
        sticker.setListener(new StickerActionCallback() {
            public void onStickerTapped() {}
            public void onStickerPressed(View v) { group.selectChild(v); }
            public void onStickerReleased(View v) { group.bringChildToFront(v); }
            public void onStickerClicked(StickersView sv) { group.removeSticker(sv); }
        });
        new AssetStickerAdapter(activity, 0);
        sticker.showImage(AssetStickerAdapter.getAssetPath(0));
        group.addSticker(sticker, new FrameLayout.LayoutParams(240, 240));
        idle();
        assertEquals(1, group.getStickerCount());
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        int left = p.leftMargin, top = p.topMargin;

        touch(sticker, MotionEvent.ACTION_DOWN, 120, 120);
        touch(sticker, MotionEvent.ACTION_MOVE, 170, 150);
        touch(sticker, MotionEvent.ACTION_UP, 170, 150);
        idle();
        assertEquals(left + 50, p.leftMargin);
        assertEquals(top + 30, p.topMargin);

        // the bottom-right handle turns the sticker about its centre
        View turn = sticker.getChildAt(2);
        touch(turn, MotionEvent.ACTION_DOWN, turn.getWidth() / 2f, turn.getHeight() / 2f);
        touch(turn, MotionEvent.ACTION_MOVE, turn.getWidth() / 2f - 200, turn.getHeight() / 2f);
        touch(turn, MotionEvent.ACTION_UP, turn.getWidth() / 2f - 200, turn.getHeight() / 2f);
        assertNotEquals(0f, sticker.getAngle(), 1f);
        assertEquals(sticker.getAngle(), sticker.getRotation(), 0.01f);

        // the top-left handle, turned with the sticker, removes it
        View remove = sticker.getChildAt(1);
        float[] at = {remove.getLeft() + remove.getWidth() / 2f, remove.getTop() + remove.getHeight() / 2f};
        sticker.getMatrix().mapPoints(at);
        touch(group, MotionEvent.ACTION_DOWN, sticker.getLeft() + at[0], sticker.getTop() + at[1]);
        touch(group, MotionEvent.ACTION_UP, sticker.getLeft() + at[0], sticker.getTop() + at[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        group.invalidate();
        idle();
        assertEquals(0, group.getStickerCount());
        assertEquals(View.GONE, sticker.getVisibility());
    }

    @Test
    public void anActionSheetItemRunsItsListener() {
        final boolean[] ran = {false};
        ActionSheet sheet = new ActionSheet(activity);
        sheet.addItem("Help", 0, new View.OnClickListener() {
            public void onClick(View v) { ran[0] = true; }
        });
        sheet.show();
        idle();
        assertTrue(sheet.dialog.isShowing());
        sheet.sheetView.getChildAt(0).performClick();
        assertTrue(ran[0]);
    }
}

