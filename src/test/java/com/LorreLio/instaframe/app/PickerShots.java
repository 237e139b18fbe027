package com.LorreLio.instaframe.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.media.MediaLoader;
import com.LorreLio.instaframe.utils.media.SeededMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PickerShots {
    @Test
    public void shots() throws Exception {
        SeededMediaStore.install();
        int[] c = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
        for (int i = 0; i < 5; i++) SeededMediaStore.seed(RuntimeEnvironment.getApplication(), i + 1, "s" + i + ".png", i, i < 4 ? "1" : "2", i < 4 ? "Camera" : "Pictures", c[i]);
        MediaLoader.loadBuckets(RuntimeEnvironment.getApplication());
        Activity tab = Robolectric.buildActivity(com.LorreLio.instaframe.activity.CollageThumbsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle();
        AppStart.screenshot(tab, new File("/tmp/picker-scratch/collage-albums.png"));
        AdapterView list = (AdapterView) tab.findViewById(R.id.m_);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AdapterView grid = (AdapterView) tab.findViewById(R.id.gs);
        for (int i = 0; i < 3; i++) grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle();
        AppStart.screenshot(tab, new File("/tmp/picker-scratch/collage-photos.png"));
        tab.findViewById(R.id.fj).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStart.screenshot(tab, new File("/tmp/picker-scratch/collage-layouts.png"));
        Activity pic = Robolectric.buildActivity(com.LorreLio.instaframe.activity.PictureActivity.class, new Intent().putExtra("COUNT", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle();
        AppStart.screenshot(pic, new File("/tmp/picker-scratch/picture.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle();
        AppStart.screenshot(pic, new File("/tmp/picker-scratch/picture-menu.png"));
    }
}
