/*
 * Passes clicks to the collage thumbs activity's onGalleryGoClick through the onSafeClick hook
 * that SafeClickListener calls.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class GalleryGoClickListener extends SafeClickListener {
    private CollageThumbsActivity activity;

    GalleryGoClickListener(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSafeClick(View v) {
        this.activity.onGalleryGoClick(v);
    }
}
