/*
 * Applies the filter tapped in the effect list to the selected photo cell. A header entry at
 * position 0 opens the recommendation screen instead, and every later position shifts down by one.
 * The cell's photo is reloaded from its file at the cell's size, filtered by the adapter and
 * shown. The filter index is stored on the cell's ImageInfo and in the static mCurFilterItem.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.UseKeys;
import com.LorreLio.instaframe.widget.GestureFrameView;
import com.seldezo.extendlibrary.widget.ExtendImage;
import com.caldemex.component.media.ImageInfo;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    private EditFrameActivity activity;

    FilterItemClickListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        int mode = RecommendActivity.RECOMM_TYPE_POTO,
                position = arg2;

        // The start and end log lines bracket the thumbnail load and filter step, so their
        // timestamps give a rough duration.
        Log.d("EditFrameActivity", "onItemClick: start = " + System.currentTimeMillis());
        if (activity.adapter.getShowHeader()) {
            if (arg2 == 0) {
                ExtendImage image = (ExtendImage) arg1;
                String url = image.getData();
                if (url == null || url.equals("")) {
                    url = activity.getResources().getString(R.string.ef);
                }
                RecommendActivity.startRecommendActivity(activity, mode, "filter", url);
                AnalyticEvent.logEvent(activity, "poto_ad_filter_click");
                return;
            } else {
                position = arg2 - 1;
            }
        }
        // Nothing happens when the current cell index has no view or no ImageInfo, for example a
        // slot still waiting for a photo.
        if (activity.frame_context.getGestureViewAt(activity.mCurImageItem) != null) {
            ImageInfo info = (ImageInfo) activity.mImageInfos.get(activity.mCurImageItem);
            if (info != null) {
                GestureFrameView curFrameView = activity.frame_context.getGestureViewAt(activity.mCurImageItem);
                // Only a cell with a file path is refiltered. The effect index and the change
                // counter are updated even when filtering returns null, in which case the old
                // image stays on screen.
                if (info.path != null && !info.path.equals("")) {
                    Bitmap tmp = activity.getImageThumbnail(info.path,
                            curFrameView.getWidth(), curFrameView.getHeight());
                    Bitmap bmp = activity.adapter.getFilteredBitmap(position, tmp);
                    if (bmp != null) {
                        curFrameView.setImageBitmap(bmp);
                    }
                    Log.d("EditFrameActivity", "onItemClick: end = " + System.currentTimeMillis());
                    ((ImageInfo) activity.mImageInfos.get(activity.mCurImageItem)).effect = position;
                    EditFrameActivity.mCurFilterItem = position;
                    activity.munSavedOp++;
                    activity.mfSetEffect = true;
                }
                String effectPath = activity.adapter.getFilterName(position);
                if (effectPath != null && !effectPath.equals("")) {
                    // Splits the filter name into folder and item keys for the analytics event.
                    // For "retro/warm.png" the folder is "retro" and the item is "/warm", because
                    // the item substring starts at the slash. The name must contain a slash and a
                    // later dot, or substring throws.
                    String folderKey = effectPath.substring(0, effectPath.indexOf("/"));
                    String itemKey = effectPath.substring(effectPath.indexOf("/"), effectPath.lastIndexOf("."));
                    AnalyticEvent.logEvent(activity, UseKeys.FILTER_USE_PREFIX + folderKey + "_" + itemKey);
                }
            }
        }
    }
}
