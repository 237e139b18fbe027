/*
 * Runs the album helper's onResume on an AsyncTask background thread. The UI-thread callbacks are
 * empty, and the task's result is always null.
 */
package com.LorreLio.instaframe.activity;

import android.os.AsyncTask;
import android.util.Log;

public final class ReloadAlbumTask extends AsyncTask {
    private CollageThumbsActivity activity;
    public ReloadAlbumTask(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    protected final void onPreExecute() {
    }

    protected final Object doInBackground(Object[] params) {
        return this.reloadAlbum();
    }

    protected final void onProgressUpdate(Object[] values) {
    }

    protected final void onPostExecute(Object result) {
    }

    protected final void onCancelled() {
    }

    /**
     * Skips the call when the helper is null. Any exception is logged under the activity's tag
     * instead of ending the task, and the method returns null on every path.
     */
    private String reloadAlbum() {
        try {
            if (this.activity.mAlbumFlipperHelper != null) {
                this.activity.mAlbumFlipperHelper.onResume();
            }
        } catch (Exception e) {
            Log.e(CollageThumbsActivity.TAG, e.getMessage());
        }

        return null;
    }
}
