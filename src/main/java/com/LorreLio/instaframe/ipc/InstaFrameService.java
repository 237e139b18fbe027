/*
 * Service that builds border images on request, caches them as files and hands out its
 * imageprocess binder to clients such as IPClient. makeFrameBoder renders a preset only when its
 * file does not exist yet, shrinks it toward the screen width for the requested ratio, saves it
 * and returns the path.
 */
package com.LorreLio.instaframe.ipc;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.image.BitmapUtils;
import com.LorreLio.instaframe.collage.BorderPresets;
import com.LorreLio.instaframe.utils.SystemUtils;

public class InstaFrameService extends Service {

    protected static final String TAG = "InstaFrameService";

    private ImageProcessImpl mImpl;

    /**
     * Returns the path on every call, even when rendering yields no bitmap and nothing is written.
     */
    final String makeFrameBoder(int index, int ratio) {

        String filename = BorderPresets.getBorderPath(index, ratio);

        if ( !BorderPresets.fileExists(filename)) {

            Bitmap frame = BorderPresets.renderPreset(index, ratio);

            if (frame != null) {

                int screenWith = InstaFrameApp.getScreenWidth();
                int newWidth = screenWith;
                int newHeight = screenWith;
                // Target size from screen width w: ratio 1 gives 2w/3 wide by w high, 2 gives w by
                // 2w/3, 3 gives w by 3w/4, 4 gives w by w/2, and any other value gives w by w.
                // With w of 1080, ratio 3 yields 1080 by 810.
                switch (ratio) {
                    case 1:
                        newHeight = (screenWith);
                        newWidth = (screenWith * 2) / 3;
                        break;
                    case 2:
                        newWidth = (screenWith);
                        newHeight = (screenWith * 2) / 3;
                        break;
                    case 3:
                        newWidth = (screenWith);
                        newHeight = (screenWith * 3) / 4;
                        break;
                    case 4:
                        newWidth = (screenWith);
                        newHeight = (screenWith / 2);
                        break;
                    default:
                        break;
                }

                // Scales only when the frame is larger than the target in both dimensions;
                // otherwise the frame is saved at its own size.
                if(newWidth < frame.getWidth() && newHeight < frame.getHeight()){
                    Bitmap scaleframe =  BitmapUtils.scaleBitmap(frame, newWidth, newHeight);
                    BitmapUtils.saveBitmap(scaleframe, filename);
                    scaleframe.recycle();
                } else {
                    BitmapUtils.saveBitmap(frame, filename);
                }

                frame.recycle();
                System.gc();
            }
        }

        return filename;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SystemUtils.startBackgroundServices();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // One binder object is created lazily and shared by all bindings.
        if ( mImpl == null ) {
            mImpl = new ImageProcessImpl(this);
        }
        return mImpl;
    }
}
