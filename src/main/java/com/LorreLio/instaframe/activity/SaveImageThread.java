/*
 * Writes the edited picture and tells the media scanner about it, using the activity, bitmap,
 * layout and callback held by a SaveWorkRunnable. A write happens when munSavedOp is non-zero or
 * the file at mStrFileName does not exist; otherwise only the save animation plays. After a write,
 * it removes the earlier editor file, hides the progress layout and clears mMakingImg and
 * munSavedOp. It also sets mSavePic and asks the IPClient to free space.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.image.BitmapUtils;
import com.LorreLio.instaframe.ipc.IPClient;
import com.LorreLio.instaframe.utils.SystemUtils;

import java.io.File;

final class SaveImageThread extends Thread {
    private SaveWorkRunnable saveRunnable;
    SaveImageThread(SaveWorkRunnable sr)
    {
    	saveRunnable=sr;
    }
    public final void run() {

        // A non-zero munSavedOp forces a rewrite even when the file already exists.
        if (saveRunnable.activity.munSavedOp != 0 || saveRunnable.activity.isFileExist() == false) {

            // With a null bitmap nothing is written, but the scan broadcasts, cleanup and flag
            // resets below still run.
            if (saveRunnable.bitmap != null) {
                BitmapUtils.saveBitmap(saveRunnable.bitmap, saveRunnable.activity.mStrFileName);
                saveRunnable.activity.saveEditor();
            }
            Uri uri = Uri.parse("file://" + saveRunnable.activity.mStrFileName);
            saveRunnable.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            // On Jelly Bean and later, the app's folder on external storage is scanned with a
            // scan-file intent. Older versions get a media-mounted broadcast for the same folder
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){

                Intent intent =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "frameurlife")));
                saveRunnable.activity.sendBroadcast(intent);
                System.out.println("sendBroadcast   "+new File(Environment.getExternalStorageDirectory(), "frameurlife").getPath());
            }
            else{
                saveRunnable.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,  Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/frameurlife")));
            }

            // The earlier editor file is removed from the media store and the field is nulled, so
            // the next save does not try to delete it again.
            if (saveRunnable.activity.mStrEditorFileName != null) {
                SystemUtils.deleteMediaFile(InstaFrameApp.getAppContext(), saveRunnable.activity.mStrEditorFileName);
                saveRunnable.activity.mStrEditorFileName = null;
            }
            saveRunnable.activity.startSaveAnimation(saveRunnable.saveOptions);
            saveRunnable.layout.setVisibility(View.INVISIBLE);
            saveRunnable.activity.mMakingImg = false;
            saveRunnable.activity.munSavedOp = 0;
            saveRunnable.activity.mSavePic = true;

            // Exceptions from the IPC client are only logged, so a failed space cleanup never
            // undoes the completed save.
            try {
                IPClient.getInstance().get().clearspaceasync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            saveRunnable.activity.startSaveAnimation(saveRunnable.saveOptions);
        }
    }
}
