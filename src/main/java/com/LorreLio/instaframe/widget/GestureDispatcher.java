/*
 * Routes a touch gesture from GestureFrameView instances to the listener of the shared
 * FrameGroupContextView, letting only one frame own the gesture at a time. beginGesture claims
 * ownership unless a gesture is active and reports onItemTouchUp with the index under the event;
 * updateGesture and endGesture act only for the owning frame, forwarding onTouchDown and
 * onTouchUp, and endGesture releases ownership.
 */
package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;

public final class GestureDispatcher {
    private FrameGroupContextView contextView;
    private boolean gestureActive;
    private GestureFrameView currentFrame;

    public final void beginGesture(final GestureFrameView frame,
                                   final MotionEvent event) {
        // A second begin while a gesture is active is ignored, even from another frame, until
        // endGesture clears the flag.
        if (gestureActive) {
            return;
        }
        gestureActive = true;
        currentFrame = frame;
        if (contextView.listener != null) {
            final int position = contextView.indexAtPoint(event);
            contextView.listener.onItemTouchUp(frame, position, event);
        }
    }

    public final void updateGesture(final GestureFrameView frame,
                                    final MotionEvent event) {
        if (currentFrame == frame)
            if (contextView.listener != null) {
                contextView.indexAtPoint(event);
                contextView.listener.onTouchDown(event);
            }
    }

    public final void endGesture(final GestureFrameView frame,
                                 final MotionEvent event) {
        if (currentFrame == frame) {
            currentFrame = null;
            gestureActive = false;
            if (contextView.listener != null) {
                contextView.indexAtPoint(event);
                contextView.listener.onTouchUp(event);
            }
        }
    }

    GestureDispatcher(final FrameGroupContextView contextView) {
        this.contextView = contextView;
        this.gestureActive = false;
        this.currentFrame = null;
    }
}
