/*
 * Removes the clicked entry from the selection, using the click position directly as the album
 * helper's index, then tells the activity the selection changed.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;

final class SelectedPictureClickListener implements android.widget.AdapterView.OnItemClickListener {
    private CollageThumbsActivity activity;
    SelectedPictureClickListener(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.activity.mAlbumFlipperHelper.removeSelectedAt(position);
        this.activity.notifySelectedChanged();
    }
}
