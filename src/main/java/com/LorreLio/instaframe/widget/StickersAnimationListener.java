/*
 * Finishes a sticker's exit animation: at the end the sticker is hidden, cleared as the context
 * view's selection if it was selected, the listener is told the position is now -1, and the
 * sticker is added to the context view's pendingRemovals.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;
import android.view.animation.Animation;

final class StickersAnimationListener implements Animation.AnimationListener {
    private FrameGroupContextView contextView;
    private StickersView stickersView = null;

    StickersAnimationListener(final FrameGroupContextView contextView,
                              final StickersView stickersView) {
        this.contextView = contextView;
        this.stickersView = stickersView;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        stickersView.setVisibility(View.GONE);

        if (stickersView == contextView.selectedSticker) {
            contextView.selectedSticker = null;
        }

        if (contextView.listener != null) {
            contextView.listener.onPositionChanged(-1);
        }
        contextView.pendingRemovals.add(stickersView);
    }

    /**
     * Start and repeat need no action.
     */
    @Override
    public final void onAnimationRepeat(final Animation arg0) {
    }

    @Override
    public final void onAnimationStart(final Animation arg0) {
    }
}
