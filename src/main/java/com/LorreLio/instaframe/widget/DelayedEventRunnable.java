/*
 * Starts a postponed gesture: if the frame has a dispatcher, the stored event is moved to the
 * frame's touchX and touchY, passed to beginGesture and then cleared.
 */
package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;

final class DelayedEventRunnable implements Runnable {
    private GestureFrameView frame;
    public MotionEvent event;

    DelayedEventRunnable(final GestureFrameView frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        GestureFrameView.removeCallbacks(frame);
        if (null != frame.gestureDispatcher) {
            event.setLocation(frame.touchX, frame.touchY);
            frame.gestureDispatcher.beginGesture(frame, event);
            event = null;
        }
    }
}
