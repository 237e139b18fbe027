package com.caldemex.component.codec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldemex.component.task.DecodeControl;

import java.io.IOException;

/** BitmapFactory calls for the decoders; nothing is decoded once the task is cancelled. */
public final class BitmapLoader {

    private BitmapLoader() {}

    /**
     * Reads only the bounds and MIME type of a local file into options; throws when the file gives
     * none. The context may be null.
     */
    public static void decodeBounds(Context context, String path, BitmapFactory.Options options) throws IOException {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("no image in " + path);
        }
    }

    public static Bitmap decodeBitmap(DecodeControl control, byte[] data, int offset, int length, BitmapFactory.Options options) {
        return control.isCancelled() ? null : BitmapFactory.decodeByteArray(data, offset, length, options);
    }

    public static Bitmap decodeFile(DecodeControl control, String path, BitmapFactory.Options options) {
        return control.isCancelled() ? null : BitmapFactory.decodeFile(path, options);
    }
}
