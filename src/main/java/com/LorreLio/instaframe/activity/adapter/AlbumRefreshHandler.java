/*
 * Applies refresh requests from AlbumPickerController.onResume on the handler's thread: what 0
 * redraws the album list and what 1 refreshes the grid. For the grid it takes its items from the
 * current album's photos, or, when there is no album, from ImageLibrary's reloaded image list, and
 * then redraws.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.LorreLio.instaframe.f.ImageLibrary;

final class AlbumRefreshHandler extends Handler {
    private AlbumPickerController picker;

    private AlbumRefreshHandler(AlbumPickerController picker) {
        this.picker = picker;
    }

    /**
     * The byte argument is unused; this constructor only forwards to the private one.
     */
    AlbumRefreshHandler(AlbumPickerController picker, byte ignored) {
        this(picker);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                picker.listAdapter.notifyDataSetChanged();
                break;
            case 1:
                AlbumGridAdapter gridAdapter = picker.gridAdapter;
                Log.e("albumfilpperHelper", "notifyDataSetChangedEx");

                // Items are reassigned before notifyDataSetChanged so that getCount and getView
                // see the new list.
                if (gridAdapter.album != null) {
                    gridAdapter.items = gridAdapter.album.photos;
                } else {
                    ((Activity) gridAdapter.owner.activityRef.get()).getApplicationContext();
                    ImageLibrary imageLibrary = ImageLibrary.getInstance();
                    ((Activity) gridAdapter.owner.activityRef.get()).getApplicationContext();
                    imageLibrary.reload();

                    gridAdapter.items = imageLibrary.getImages();
                }
                gridAdapter.notifyDataSetChanged();
                Log.e("albumfilpperHelper", "notifyDataSetChangedEx   over");
                break;
        }
    }
}
