package com.LorreLio.instaframe.activity;

final class ResumeRunnable2 implements Runnable {
    private CollageThumbsActivity activity;

    ResumeRunnable2(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    /**
     * mfOnResume is cleared only after reload() returns.
     */
    public final void run() {
        this.activity.mAlbumFlipperHelper.onResume();
        this.activity.mfOnResume = false;
    }
}
