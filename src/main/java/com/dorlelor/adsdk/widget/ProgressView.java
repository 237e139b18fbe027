package com.dorlelor.adsdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlelor.adsdk.utils.DisplayUtils;
import com.dorlelor.adsdk.utils.IdUtils;

/**
 * ImageView that shows a ProgressDrawable as a full-width, fixed-height bar aligned to the bottom
 * of an anchor view.
 */
public class ProgressView extends ImageView {

    private final int height;
    private ProgressDrawable progressDrawable;

    public ProgressView(final Context context) {
        super(context);

        // Ensure that this View has an ID so other Views can anchor to it
        // (which is required because we're inside a RelativeLayout)
        setId(IdUtils.generateViewId());

        progressDrawable = new ProgressDrawable(context);
        setImageDrawable(progressDrawable);
        // Bar height in pixels, used by setAnchorId for the layout height.
        height = DisplayUtils.dpToPx(context, ProgressStyle.INDICATOR_HEIGHT_DP);
    }

    /**
     * Aligns the bottom of this ProgressView with the bottom of the supplied View.
     *
     * @param anchorId
     */
    public void setAnchorId(int anchorId) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
        setLayoutParams(params);
    }

    /**
     * duration becomes the drawable's max and indicatorOffset its marker value; setProgress values
     * are measured against this range.
     */
    public void setRangeAndShow(int duration, int indicatorOffset) {
        progressDrawable.setRange(duration, indicatorOffset);

        //show it
        setVisibility(View.VISIBLE);
    }

    public void setProgress(int progressMillis) {
        progressDrawable.setProgress(progressMillis);
    }

    /**
     * Must come before setProgress(0): while the floor is above zero, a 0 is ignored by the
     * drawable.
     */
    public void reset() {
        progressDrawable.reset();

        //Set Progress to 0
        progressDrawable.setProgress(0);
    }

    @Deprecated
    ProgressDrawable getImageViewDrawable() {
        return progressDrawable;
    }

    @Deprecated
    void setImageViewDrawable(ProgressDrawable imageViewDrawable) {
        progressDrawable = imageViewDrawable;
    }
}
