/*
 * Touch handler for a StickersView body that moves the sticker by dragging and reports taps. A
 * press notifies onStickerPressed, sets counter to 1 and records the start point. Moves, throttled
 * by margin milliseconds, go to moveByDrag. On release the controls are shown again, and
 * onStickerTapped fires if counter is still 1 and dragged is false.
 */
package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;
import android.view.View;

final class StickerTapListener  implements android.view.View.OnTouchListener 
{
	StickerTapListener(StickersView stickersview)
    {
    	this.stickersView = stickersview;
    }

	public final boolean onTouch(View v, MotionEvent e)
    {
        if (e.getAction() == MotionEvent.ACTION_DOWN){
        	if (this.stickersView.listener != null)
            	this.stickersView.listener.onStickerPressed(v);
            this.stickersView.lastTapTime = e.getEventTime();
            this.stickersView.dragged = false;
            this.stickersView.counter = 1;// 单点回调时1
            StickersView.recordTouchStart(this.stickersView, e);
        }
        else
        {
            if (e.getAction() == MotionEvent.ACTION_MOVE){
            	// Moves arriving sooner than margin milliseconds after the last handled event are
            	// consumed but ignored.
            	if (e.getEventTime() - this.stickersView.lastTapTime < stickersView.margin)
                    return true;
                this.stickersView.lastTapTime = e.getEventTime();
                switch (this.stickersView.counter)
                {
                default:
                    break;

                case 1:
                	StickersView.moveByDrag(this.stickersView, e);
                    break;

                case 2:
                	StickersView.rotateByDrag(this.stickersView, e);
                	this.stickersView.resizeByDrag(e);
                    break;
                }
            }
            else if (e.getAction() == MotionEvent.ACTION_UP){
            	this.stickersView.active = false;
                this.stickersView.setControlsVisible(true);
                StickersView.recordTouchStart(this.stickersView, e);
                if (this.stickersView.counter == 1
                        && !this.stickersView.dragged
                        // 未移动-dragged = false
                        && this.stickersView.listener != null)
                {
                    StickersView.alwaysFalse();
                    this.stickersView.listener.onStickerTapped();
                    // Returning here skips saving the release coordinates; every other path falls
                    // through to update prevRawX and prevRawY.
                    return true;
                }
                StickersView.neverTrue();
            }
        }
        this.stickersView.prevRawX = e.getRawX();
        this.stickersView.prevRawY = e.getRawY();
        return true;
    }
	
	private StickersView stickersView;
	
}
