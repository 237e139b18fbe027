/*
 * Handles a tap in the border thumbnail list. When the adapter shows a recommendation entry at
 * position 0, tapping it opens the recommendation screen and every later position shifts down by
 * one. Any other tap applies the chosen border, clears the swatch selection, refreshes the
 * selection overlay if one is shown, and logs the border's use.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AssetThumbnailAdapter;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.UseKeys;
import com.seldezo.extendlibrary.widget.ExtendImage;

final class BorderItemClickListener implements AdapterView.OnItemClickListener {
    private EditFrameActivity activity;

    BorderItemClickListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        int mode = RecommendActivity.RECOMM_TYPE_POTO,
                position = arg2;

        if (((AssetThumbnailAdapter) activity.mBorderAdapter).isRecommendEnabled()) {
            if (arg2 == 0) {
                ExtendImage image = (ExtendImage) arg1;
                String url = image.getData();
                // When the tapped view has no data string, or an empty one, a string resource is
                // used as the link instead.
                if (url == null || url.equals("")) {
                    url = activity.getResources().getString(
                            R.string.eg);
                }
                RecommendActivity.startRecommendActivity(activity, mode, "border",
                        url);
                AnalyticEvent.logEvent(
                        activity,
                        "poto_ad_border_click");
                return;
            } else {
                // Converts the list position to a border index. With the header entry present,
                // list position 3 becomes border 2.
                position = arg2 - 1;
            }
        }
        activity.setBorderInfo(position);
        EditFrameActivity.mCurBoderItem = position;
        // -1 means no swatch colour is selected now that a border is in use.
        activity.mColorIndex = -1;
        activity.munSavedOp++;
        if (activity.mSelectedView != null) {
            activity.updateSelectedView(activity.mCurImageItem);
        }
        AnalyticEvent.logEvent(activity,
                UseKeys.BORDER_USE_PREFIX + position);
    }
}
