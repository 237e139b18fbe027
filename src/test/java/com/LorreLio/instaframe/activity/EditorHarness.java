package com.LorreLio.instaframe.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.utils.JsonSettings;
import com.LorreLio.instaframe.widget.GestureFrameView;
import com.caldemex.component.media.ImageInfo;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts the editor as the home screen does (index, ratio, AppOpenCount, selectedImages of real files) and drives
 * its real views as a finger would. With -Deditor.shots=DIR each step's screen is saved there as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class EditorHarness {
    static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00;
    ActivityController<EditFrameActivity> controller;
    EditFrameActivity a;
    long time = SystemClock.uptimeMillis();

    static ImageInfo photo(int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), Integer.toHexString(color) + ".png");
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        new Canvas(b).drawCircle(100, 75, 40, new Paint());
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return new ImageInfo(f.getPath());
    }

    EditFrameActivity open(Intent extras, ImageInfo... photos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditFrameActivity.class)
                .putExtra("ratio", 0).putExtra("AppOpenCount", 1).putExtras(extras);
        ArrayList<ImageInfo> list = new ArrayList<>();
        for (ImageInfo p : photos) list.add(p);
        if (photos.length > 0) intent.putParcelableArrayListExtra("selectedImages", list);
        controller = Robolectric.buildActivity(EditFrameActivity.class, intent).setup();
        a = controller.get();
        idle(1000);
        return a;
    }

    EditFrameActivity open(int index, ImageInfo... photos) {
        return open(new Intent().putExtra("index", index), photos);
    }

    void close() {
        controller.pause().stop().destroy();
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws the screen as a frame would, which also runs the views' animations up to now. */
    Bitmap draw() throws Exception {
        View v = a.getWindow().getDecorView();
        Field info = View.class.getDeclaredField("mAttachInfo");
        info.setAccessible(true);
        Field now = info.getType().getDeclaredField("mDrawingTime");
        now.setAccessible(true);
        now.setLong(info.get(v), SystemClock.uptimeMillis());
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    void shot(String name) throws Exception {
        String dir = System.getProperty("editor.shots");
        if (dir == null) return;
        new File(dir).mkdirs();
        idle(50);
        try (FileOutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /** A touch at (x, y) of the view, sent through the window as a finger would. */
    void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        send(action, at[0] + x, at[1] + y);
    }

    void send(int action, float x, float y) {
        time += 50;
        MotionEvent ev = MotionEvent.obtain(time, time, action, x, y, 0);
        a.getWindow().getDecorView().dispatchTouchEvent(ev);
        ev.recycle();
        idle(10);
    }

    /** A finger put down at (x, y) of the view, moved by (dx, dy) and lifted. */
    void drag(View view, float x, float y, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        send(MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        send(MotionEvent.ACTION_MOVE, at[0] + x + dx / 2, at[1] + y + dy / 2);
        send(MotionEvent.ACTION_MOVE, at[0] + x + dx, at[1] + y + dy);
        send(MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y + dy);
    }

    void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        idle(300);
    }

    static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens the tool row's popup (the button left of the grid) and picks an entry. */
    void popup(int position) {
        a.mNav.performClick();
        assertTrue(a.mPopMenu.isShowing());
        click((ListView) a.mPopMenu.getContentView().findViewById(R.id.mp), position);
        assertFalse(a.mPopMenu.isShowing());
    }

    GridView grid() {
        return (GridView) a.findViewById(R.id.g7);
    }

    GestureFrameView cell(int i) {
        return a.frame_context.getGestureViewAt(i);
    }

    static int colourOf(GestureFrameView cell) {
        return ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(2, 2) | 0xFF000000;
    }

    static void clickRow(Dialog dialog, String label) {
        assertTrue(label, clickRow(dialog.getWindow().getDecorView(), label));
    }

    static boolean clickRow(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickRow(((ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    int photoColour(int index) {
        return android.graphics.BitmapFactory.decodeFile(((ImageInfo) a.mImageInfos.get(index)).path).getPixel(2, 2);
    }

    /** Picks a border in the grid and waits for the collage's border image to change. */
    Bitmap border(int position) throws Exception {
        ImageView border = a.findViewById(R.id.g3);
        Object before = border.getDrawable();
        click(grid(), position);
        for (int i = 0; i < 50 && border.getDrawable() == before; i++) {
            idle(100);
            Thread.sleep(20);
        }
        return ((BitmapDrawable) border.getDrawable()).getBitmap();
    }

    static void counters(int creates) {
        JsonSettings js = new JsonSettings();
        js.putInt("Create", creates);
        new SettingsStore(RuntimeEnvironment.getApplication(), "edit_setting", "info").save("0", js.toJsonString());
    }

    void back() {
        a.findViewById(R.id.ed_back).performClick();
    }

}
