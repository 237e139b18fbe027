/*
 * Moves the lock screen's foreground layout sideways, working on the static
 * LockscreenViewService.mForegroundLayout. Moves shift the layout by the finger's travel, keep X
 * at 0 or more and send message 0 to the service's handler; release also resets Y to 0. Every
 * gesture field is cleared on release.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal drag: presses within 50 px of the left edge start it, and release passes the last X
 * to onDragReleased.
 */
final class LockscreenViewTouchListener implements View.OnTouchListener {
    private LockscreenViewService service;
    private float downX;
    private float layoutStartX;
    private float lastLayoutX;
    private boolean dragging;
    private int dragDelta;

    LockscreenViewTouchListener(LockscreenViewService lockscreenViewService) {
        this.service = lockscreenViewService;
        this.downX = 0.0f;
        this.layoutStartX = 0.0f;
        this.lastLayoutX = 0.0f;
        this.dragging = false;
        this.dragDelta = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.downX = motionEvent.getX();
                this.layoutStartX = LockscreenViewService.mForegroundLayout.getX();
                // The bound is inclusive, so a press at exactly 50 px still arms the drag.
                if (this.downX <= 50.0f) {
                    this.dragging = true;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.dragging) {
                    // With no move after an armed press, lastLayoutX is still 0, so a tap in the
                    // edge zone puts the layout at X 0 and reports 0.
                    LockscreenViewService.mForegroundLayout.setX(this.lastLayoutX);
                    LockscreenViewService.mForegroundLayout.setY(0.0f);
                    LockscreenViewService.onDragReleased(this.lastLayoutX);
                }
                this.dragging = false;
                this.downX = 0.0f;
                this.layoutStartX = 0.0f;
                this.dragDelta = 0;
                this.lastLayoutX = 0.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging) {
                    // Unarmed moves return false so they are not consumed here.
                    return false;
                }
                // Example: downX 20 and rawX 320 give a travel of 300, so a layout that started at
                // X 0 moves to 300.
                this.dragDelta = (int) (motionEvent.getRawX() - this.downX);
                // Moves apply only while X is at or above 0; the clamp below turns any negative
                // result into 0, so a leftward drag stops at the left edge.
                if (LockscreenViewService.mForegroundLayout.getX() >= 0.0f) {
                    LockscreenViewService.mForegroundLayout.setX((int) (this.layoutStartX + this.dragDelta));
                    // The message is sent before the clamp, so it goes out on every armed move,
                    // including one that ends up reset to 0.
                    this.service.handler.sendEmptyMessage(0);
                    if (LockscreenViewService.mForegroundLayout.getX() < 0.0f) {
                        LockscreenViewService.mForegroundLayout.setX(0.0f);
                    }
                    this.lastLayoutX = LockscreenViewService.mForegroundLayout.getX();
                    break;
                }
                break;
        }
        return true;
    }
}
