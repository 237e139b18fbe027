/*
 * Resumes the activity's album helper, then clears the activity's mfOnResume flag once that
 * onResume call has returned.
 */
package com.LorreLio.instaframe.activity;

final class CollageThumbsResumeRunnable implements Runnable {
    private CollageThumbsActivity activity;

    CollageThumbsResumeRunnable(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.mAlbumFlipperHelper.onResume();
        this.activity.mfOnResume = false;
    }
}
