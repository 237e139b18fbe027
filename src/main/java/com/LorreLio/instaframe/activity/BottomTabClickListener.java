/*
 * Handles taps on the five bottom tabs of EditFrameActivity. It checks the tapped tab, maps it to
 * a group ID, then shows the matching panel. The frame button leads to the sizing branch
 * (initSizeSpinner), which shows config panel g8 and hides content panel g6. The adjust button
 * leads to the frame-pattern branch. Every non-sizing group hides g8, shows g6 and records the
 * group in mCurGroupID before filling the panel. The activity's isShowing and isFilterShown flags
 * are shared state that stop the filter grid from being rebuilt while either is set.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.view.ViewGroup;

import com.LorreLio.instaframe.R;
import com.caldemex.component.media.ImageInfo;
import com.flurry.android.FlurryAgent;

final class BottomTabClickListener  implements View.OnClickListener {

	private EditFrameActivity activity;
	BottomTabClickListener(EditFrameActivity act)
	{
	    activity=act;
	}
    public final void onClick(View view) {
        // Stays 0 when the view is none of the five tabs. Android resource IDs are never 0, so 0
        // falls to the else branch, which swaps the panels, stores 0 in mCurGroupID and fills
        // nothing.
        int groupID = 0;
        // Each of the first four branches checks the tapped tab and unchecks the other four, so
        // those tabs behave like a radio group.
        if (view == activity.mBtnFrame) {
            groupID = R.id.k3;
            activity.mBtnFrame.setChecked(true);
            activity.mBtnAdjust.setChecked(false);
            activity.mBtnEffect.setChecked(false);
            activity.mBtnSticker.setChecked(false);
            activity.mBtnText.setChecked(false);
        } else if (view == activity.mBtnAdjust) {
            groupID = R.id.jz;
            activity.mBtnFrame.setChecked(false);
            activity.mBtnAdjust.setChecked(true);
            activity.mBtnEffect.setChecked(false);
            activity.mBtnSticker.setChecked(false);
            activity.mBtnText.setChecked(false);
        } else if (view == activity.mBtnEffect) {
            groupID = R.id.k0;
            activity.mBtnFrame.setChecked(false);
            activity.mBtnAdjust.setChecked(false);
            activity.mBtnEffect.setChecked(true);
            activity.mBtnSticker.setChecked(false);
            activity.mBtnText.setChecked(false);
        } else if (view == activity.mBtnSticker) {
            groupID = R.id.k1;
            activity.mBtnFrame.setChecked(false);
            activity.mBtnAdjust.setChecked(false);
            activity.mBtnEffect.setChecked(false);
            activity.mBtnSticker.setChecked(true);
            activity.mBtnText.setChecked(false);
        } else if (view == activity.mBtnText) {
            groupID = R.id.k2;
            activity.mBtnText.setChecked(false);
        }

        if (groupID == R.id.k3) {// resize
            activity.isFilterShown = false;
            FlurryAgent.logEvent("SelectResize");
            activity.initSizeSpinner();
            activity.findViewById(R.id.g8).setVisibility(View.VISIBLE);
            // Changing the height on the params object does not resize the view until
            // setLayoutParams is called with it, so the params are fetched, edited and set back.
            ViewGroup.LayoutParams param = activity.findViewById(R.id.g8).getLayoutParams();
            param.height = EditFrameActivity.ITEM_WIDTH;
            activity.findViewById(R.id.g8).setLayoutParams(param);
            activity.findViewById(R.id.g6).setVisibility(View.GONE);
        } else {

            View vFilterConfig = activity.findViewById(R.id.g8);
            View vFilterContent =  activity.findViewById(R.id.g6);
            // The null checks let this run even when the current layout lacks either panel.
            if (vFilterConfig != null) vFilterConfig.setVisibility(View.GONE);
            if (vFilterContent != null) vFilterContent.setVisibility(View.VISIBLE);
            activity.mCurGroupID = groupID;
            if (groupID == R.id.jz) {// frame
                activity.isFilterShown = false;
                FlurryAgent.logEvent("SelectFrame");
                activity.initFramesSpinner();
                activity.showSpinner();
                // mSpinnerFrameIndex keeps the last chosen frame pattern, so reopening this tab
                // rebuilds the grid for that same pattern.
                activity.setBorderGridView(activity.mSpinnerFrameIndex);

            } else if (groupID == R.id.k0) {// filter
                // mCurGroupID has already been updated above, but a repeat tap while either flag
                // is set leaves the existing filter grid untouched.
                if (activity.isShowing || activity.isFilterShown) return;
                activity.isShowing = true;
                activity.isFilterShown = true;
                FlurryAgent.logEvent("SelectEffect");
                activity.hideSpinner();
                // mImageInfos is indexed by mCurImageItem. A null entry still builds the filter
                // grid, with a null path.
                ImageInfo curInfo = (ImageInfo) activity.mImageInfos.get(activity.mCurImageItem);
                if (curInfo != null) {
                    activity.setFilterGridView(curInfo.path);
                } else {
                    activity.setFilterGridView(null);
                }
            } else if (groupID == R.id.k2) {// text
                activity.isFilterShown = false;
                FlurryAgent.logEvent("ClickText");
                activity.startTextActivity(activity.findViewById(R.id.k2), false);
            } else if (groupID == R.id.k1) {// sticker
                activity.isFilterShown = false;
                FlurryAgent.logEvent("SelectStickers");
                activity.initStickersSpinner();
                activity.showSpinner();
                // mSpinnerIndex keeps the last chosen sticker set, so the emoji grid reopens on
                // it.
                activity.setEmojiGridView(activity.mSpinnerIndex);
            }
        }
    }
}
