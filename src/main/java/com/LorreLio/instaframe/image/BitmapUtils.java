package com.LorreLio.instaframe.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers shared by the editor, the border composer and the image-process service.
 */
public final class BitmapUtils {

    /**
     * Scales the bitmap to exactly w x h.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Turns the bitmap clockwise by the given degrees; 0 returns it as is.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Mirrors the bitmap left to right when horizontal, else top to bottom.
     */
    public static Bitmap mirror(Bitmap bitmap, boolean horizontal) {
        Matrix matrix = new Matrix();
        matrix.postScale(horizontal ? -1 : 1, horizontal ? 1 : -1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy of the bitmap in the given config.
     */
    public static Bitmap convert(Bitmap bitmap, Bitmap.Config config) {
        return bitmap.copy(config, false);
    }

    /**
     * Fills dst with src repeated from its top-left corner.
     */
    public static void copyInto(Bitmap src, Bitmap dst) {
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(src, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        new Canvas(dst).drawRect(0, 0, dst.getWidth(), dst.getHeight(), paint);
    }

    /**
     * Writes the bitmap to path: PNG when the name ends in .png, JPEG otherwise.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        boolean png = path.toLowerCase().endsWith(".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Detaches the view's image so the view no longer holds it.
     */
    public static void releaseImageView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        imageView.setImageDrawable(null);
    }
}
