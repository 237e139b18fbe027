package com.caldemex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.caldemex.component.cache.CacheProvider;
import com.caldemex.component.image.ImageListener;
import com.caldemex.component.image.ImageLoader;
import com.caldemex.component.image.ImageOptions;
import com.caldemex.component.widget.AsyncImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Loading photo files into AsyncImageView through the front loader and the decode engine. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    public static String photo(Context context, String name, int w, int h, int color) throws Exception {
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        final File file = new File(context.getCacheDir(), name);
        final FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** Runs the main looper until the view shows something or 5 seconds pass. */
    private static Drawable await(AsyncImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return view.getDrawable();
    }

    private AsyncImageView view(int w, int h) {
        final AsyncImageView view = new AsyncImageView(context);
        view.setImageSize(w, h);
        return view;
    }

    @Test
    public void showsDecodedPhotoAtSampleSizeThenServesItFromMemory() throws Exception {
        final String path = photo(context, "red.png", 400, 300, Color.RED);
        final AsyncImageView first = view(100, 100);
        first.loadImage(path);
        assertNull(first.getDrawable());
        final Bitmap bitmap = ((BitmapDrawable) await(first)).getBitmap();
        assertEquals(100, bitmap.getWidth()); // 400x300 into 100x100: sample 4
        assertEquals(75, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(50, 37));

        final AsyncImageView second = view(100, 100);
        second.loadImage(path);
        assertSame(bitmap, ((BitmapDrawable) second.getDrawable()).getBitmap());
    }

    @Test
    public void cancelReportsFailureAndNothingLoads() throws Exception {
        final String path = photo(context, "blue.png", 64, 64, Color.BLUE);
        final int[] calls = new int[3];
        final ImageListener listener = new ImageListener() {
            public void onLoaded(String url, Drawable drawable, ImageOptions options) { calls[0]++; }
            public void onFailed(String url, ImageOptions options) { calls[1]++; }
            public void onCancelled(String url, ImageOptions options) { calls[2]++; }
        };
        final ImageOptions options = new ImageOptions();
        options.deliverOnMain = true;
        final ImageLoader loader = ImageLoader.getInstance(context);
        assertNull(loader.load(path, listener, options));
        loader.cancel(path, listener, options);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);
        assertEquals(0, calls[2]);
    }

    @Test
    public void clearEmptiesTheMemoryCache() throws Exception {
        final String path = photo(context, "green.png", 80, 80, Color.GREEN);
        final AsyncImageView view = view(80, 80);
        view.loadImage(path);
        assertNotNull(await(view));
        assertNotNull(ImageLoader.getInstance(context).load(path, null, options(80)));

        CacheProvider.getInstance(context).clear();
        assertNull(ImageLoader.getInstance(context).load(path, null, options(80)));
        final AsyncImageView again = view(80, 80);
        again.loadImage(path);
        assertNull(again.getDrawable());
        assertNotNull(await(again));
    }

    private static ImageOptions options(int size) {
        final ImageOptions options = new ImageOptions();
        options.width = size;
        options.height = size;
        return options;
    }
}
