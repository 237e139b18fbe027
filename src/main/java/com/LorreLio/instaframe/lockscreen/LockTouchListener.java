/*
 * Vertical drag handler for the lock activity's ground view. A press is armed only at or below
 * LOCK_OPEN_OFFSET_VALUE, moves shift the ground by the finger's travel while keeping Y at 0 or
 * less, and release hands the last Y to optimizeForground. Every per-gesture field is reset on
 * release, armed or not.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.MotionEvent;
import android.view.View;

final class LockTouchListener implements View.OnTouchListener {
    private CthulhuActivity activity;
    private float downY;
    private float groundStartY;
    private float lastGroundY;
    private boolean dragging;
    private int dragDelta;

    LockTouchListener(CthulhuActivity activity) {
        this.activity = activity;
        this.downY = 0.0f;
        this.groundStartY = 0.0f;
        this.lastGroundY = 0.0f;
        this.dragging = false;
        this.dragDelta = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.downY = motionEvent.getY();
                this.groundStartY = this.activity.mGround.getY();
                // Presses above the offset are not armed, yet the down event is still consumed
                // because onTouch returns true.
                if (this.downY >= this.activity.LOCK_OPEN_OFFSET_VALUE) {
                    this.dragging = true;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.dragging) {
                    // If no move came after an armed press, lastGroundY is still 0, so a tap puts
                    // the ground at Y 0 and passes 0 to optimizeForground.
                    this.activity.mGround.setY(this.lastGroundY);
                    this.activity.mGround.setX(0.0f);
                    this.activity.optimizeForground(this.lastGroundY);
                }
                this.dragging = false;
                this.downY = 0.0f;
                this.groundStartY = 0.0f;
                this.dragDelta = 0;
                this.lastGroundY = 0.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging) {
                    // Unarmed moves return false so they are not consumed here.
                    return false;
                }
                // Example: downY 900 and rawY 700 give a travel of -200, so a ground that started
                // at Y 0 moves to -200.
                this.dragDelta = (int) (motionEvent.getRawY() - this.downY);
                // Moves apply only while Y is at or below 0; the clamp below turns any positive
                // result into 0, so the ground never goes lower than the top edge.
                if (this.activity.mGround.getY() <= 0.0f) {
                    this.activity.mGround.setY((int) (this.groundStartY + this.dragDelta));
                    if (this.activity.mGround.getY() > 0.0f) {
                        this.activity.mGround.setY(0.0f);
                    }
                    this.lastGroundY = this.activity.mGround.getY();
                    break;
                }
                break;
        }
        return true;
    }
}
