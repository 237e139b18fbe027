/*
 * Passes selection events from an adapter to the collage thumbs activity. Selecting and
 * deselecting both make the activity refresh, and further picks are allowed only below a fixed
 * cap.
 */
package com.LorreLio.instaframe.activity;

import com.LorreLio.instaframe.activity.adapter.SelectionCallback;

final class CollageSelectionCallback implements SelectionCallback  {
    private CollageThumbsActivity activity;
    CollageSelectionCallback(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    public final boolean onItemSelected() {
        this.activity.notifySelectedChanged();
        return true;
    }

    public final boolean onItemDeselected() {
        this.activity.notifySelectedChanged();
        return true;
    }

    public final boolean canSelectMore() {
        // More picks are allowed only while fewer than 9 are selected: 8 selected returns true, 9
        // returns false.
        boolean hasSelected = this.activity.mAlbumFlipperHelper.getSelectedCount() < 9;
        return hasSelected;
    }
}
