package com.LorreLio.instaframe.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.LorreLio.instaframe.app.InstaFrameApp;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessServiceTest {

    @Test
    public void makebodersyncSavesTheScaledBorderThroughTheBoundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstaFrameService service = Robolectric.setupService(InstaFrameService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, InstaFrameService.class), service.onBind(new Intent(app, InstaFrameService.class)));
        IPClient.sIPClient = null;
        IPClient client = IPClient.getInstance();
        shadowOf(Looper.getMainLooper()).idle();

        String path = client.get().makebodersync(6, 2);

        assertEquals(app.getApplicationInfo().dataDir + "/border1/6_2.png", path);
        Bitmap b = BitmapFactory.decodeStream(new FileInputStream(path));
        int w = InstaFrameApp.getScreenWidth();
        assertEquals(w, b.getWidth());
        assertEquals(w * 2 / 3, b.getHeight());
        // Preset 6 at 960x640, scaled: mirrored corner arm on the top-right's right side, clear inside,
        // edge band on the left, clear middle.
        assertEquals('C', kind(b, 952, 40));
        assertEquals('.', kind(b, 920, 40));
        assertEquals('E', kind(b, 8, 320));
        assertEquals('.', kind(b, 480, 320));
    }

    static char kind(Bitmap b, int x, int y) {
        int c = b.getPixel(x * b.getWidth() / 960, y * b.getHeight() / 640);
        if (Color.alpha(c) < 60) return '.';
        return Color.red(c) > Color.blue(c) ? 'C' : 'E';
    }
}
