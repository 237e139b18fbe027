package com.LorreLio.instaframe.photoviewer;

import android.view.ScaleGestureDetector;

/**
 * Forwards pinch gestures to the transform listener of the given TransformGestureDetector.
 */
final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {	
    private TransformGestureDetector target;

    /**
     * The scale listener, used for handling multi-touch events. A scale
     * gesture is a linear scaling or stretching of the content under the fingers
     * @param target the detector whose transform listener receives the scale events.
     */
    ScaleListener(TransformGestureDetector target) {
            this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, applied about the current focus
            // point; returning true makes the next factor start from here.
            target.transformListener.scaleAt(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning false here would make the detector ignore the rest of the gesture.
            return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
