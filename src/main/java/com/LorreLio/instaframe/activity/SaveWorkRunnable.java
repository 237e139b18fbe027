/*
 * Carries the activity, save callback, bitmap and progress layout for one save. It runs
 * SaveImageThread's body with them, then tidies the cache and work directories.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.LorreLio.instaframe.utils.FileUtils;

final class SaveWorkRunnable implements Runnable {

    final SaveCallback saveOptions;
    final Bitmap bitmap;
    final LinearLayout layout;
    final EditFrameActivity activity;
    
    SaveWorkRunnable(EditFrameActivity act,SaveCallback sc, Bitmap b, LinearLayout l) 
    {
    	activity =act;
        saveOptions = sc;
        bitmap = b;
        layout = l;
    }

    @Override
    public final void run() {

    	SaveImageThread it=new SaveImageThread(this);
        // Calling run rather than start executes the save on this runnable's own thread, so the
        // cleanup below begins only after the save returns.
        it.run();
        FileUtils.clean(activity, FileUtils.CACHE_DIR);
        // The work directory is removed only when it holds four files or fewer; a fuller directory
        // is kept.
        if (FileUtils.countFiles(FileUtils.WORK_DIR) <= 4)
            FileUtils.deleteDir(FileUtils.WORK_DIR);
    }
}
