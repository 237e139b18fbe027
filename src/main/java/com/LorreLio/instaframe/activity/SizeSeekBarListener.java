/*
 * Routes the size slider to one of three frame settings, chosen by the activity's
 * mSizeSpinnerIndex: spacing, overall scale, or opacity. The selection overlay is updated to match
 * the chosen setting.
 */
package com.LorreLio.instaframe.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.LorreLio.instaframe.widget.SelectedView;

final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private EditFrameActivity activity;

    SizeSeekBarListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // seekbarchanged counts every progress callback, whether the change came from the user or
        // from code.
        activity.seekbarchanged++;
        if (activity.mSizeSpinnerIndex == 2) {
            // Opacity uses progress + 50, so progress 0 gives 50 and progress 50 gives 100. The
            // overlay gets the same value as its XY scale.
            activity.frame_context.setOpacity(progress + 50, true);
            if (activity.mSelectedView != null)
                activity.mSelectedView.setXYScale(
                        progress + 50, true);
        } else if (activity.mSizeSpinnerIndex == 0) {
            // Frame spacing and the overlay's corner radius both take the raw progress value.
            activity.frame_context.setFrameSpacing(progress,
                    true);
            if (activity.mSelectedView != null)
                activity.mSelectedView.setRadius(progress,
                        true);
        } else if (activity.mSizeSpinnerIndex == 1) {
            activity.frame_context.setScale(progress);
            if (activity.mSelectedView != null) {
                // the selection overlay follows the resized content view
                SelectedView selected = activity.mSelectedView;
                // The overlay takes the focused view's size and margins after scaling. This needs
                // a focused view whose layout params are FrameLayout params.
                View target = activity.frame_context.getFocusedView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.width = target.getLayoutParams().width;
                params.height = target.getLayoutParams().height;
                params.leftMargin = ((FrameLayout.LayoutParams) target
                        .getLayoutParams()).leftMargin;
                params.topMargin = ((FrameLayout.LayoutParams) target
                        .getLayoutParams()).topMargin;
                params.gravity = Gravity.LEFT | Gravity.TOP;
                selected.setLayoutParams(params);
            }
        }
    }

    /**
     * Only progress changes are handled, so the start and end of a touch need no code.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
