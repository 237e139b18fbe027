/*
 * Carries out a share for ShareIntentListener. It starts the stored share intent, hides the g_
 * overlay, rescans the image file, clears mMakingImg, increments mShareSendCount and rechecks the
 * ads view. On the write path, the current frame bitmap is first saved to mStrFileName with its
 * editor state, and a text line naming the app's store page is added to the intent. That path also
 * resets munSavedOp to zero.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.image.BitmapUtils;
import com.flurry.android.FlurryAgent;

final  class ShareThread  extends Thread{
	private ShareRunnable runnable;

    ShareThread(ShareRunnable run) {
    	runnable=run;
    }
    @Override public final void run() {
        // With no unsaved operations, the existing file at mStrFileName is shared as is (after a
        // save mStrFileName names the next, unwritten file: that one is written first).
        if (runnable.shareListener.activity.munSavedOp == 0 && runnable.shareListener.activity.isFileExist()) {
            runnable.shareListener.activity.mShareSendCount++;
            FlurryAgent.logEvent("ClickPicShare");
            runnable.shareListener.activity.startActivity(runnable.shareListener.intent);
            LinearLayout layout = (LinearLayout) runnable.shareListener.activity.findViewById(R.id.g_);
            layout.setVisibility(View.INVISIBLE);
            Uri uri = Uri.parse("file://" + runnable.shareListener.activity.mStrFileName);
            runnable.shareListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            runnable.shareListener.activity.checkAdsViewShown();
            // Clearing mMakingImg releases the busy flag set in ShareIntentListener, so the next
            // share request is accepted.
            runnable.shareListener.activity.mMakingImg = false;
        } else {
            // A null bitmap skips the write, yet the intent is still sent and the flags are still
            // reset, so the share goes out without a fresh file.
            Bitmap m = runnable.shareListener.activity.getFrameBitmapEx();
            if (m != null) {
                BitmapUtils.saveBitmap(m, runnable.shareListener.activity.mStrFileName);
                runnable.shareListener.activity.saveEditor();
            }
            Uri uri = Uri.parse("file://" + runnable.shareListener.activity.mStrFileName);
            runnable.shareListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The text extra is added only on this path, so sharing an unchanged existing file
            // carries no text.
            runnable.shareListener.intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "via photo collage app " +
                            " https://play.google.com/store/apps/details?id="
                            + runnable.shareListener.activity.getPackageName());
            runnable.shareListener.activity.startActivity(runnable.shareListener.intent);
            LinearLayout layout = (LinearLayout) runnable.shareListener.activity.findViewById(R.id.g_);
            layout.setVisibility(View.INVISIBLE);
            runnable.shareListener.activity.mShareSendCount++;
            runnable.shareListener.activity.mMakingImg = false;
            // With munSavedOp at zero and the file now written, the next share takes the first
            // branch and the next save only plays its animation.
            runnable.shareListener.activity.munSavedOp = 0;
            runnable.shareListener.activity.checkAdsViewShown();
        }

    }
}
