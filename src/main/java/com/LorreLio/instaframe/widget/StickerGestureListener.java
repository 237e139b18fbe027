/*
 * Touch handler for a StickersView control that rotates and resizes the sticker while it is
 * dragged. A press notifies the listener, records the start point and sets counter to 2. Moves,
 * throttled by margin milliseconds, are routed by counter. A release shows the controls again,
 * applies a final rotation from the release point and records that point. The raw coordinates of
 * each handled event are saved in prevRawX and prevRawY for the next step.
 */
package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;
import android.view.View;

final class StickerGestureListener  implements android.view.View.OnTouchListener 
{
	StickerGestureListener(StickersView stickersview)
    {
    	this.stickersView = stickersview;
    }
	
    public final boolean onTouch(View v, MotionEvent e)
    {
        if (e.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (this.stickersView.listener != null)
            	this.stickersView.listener.onStickerPressed((View) this.stickersView.selfRef.get());
            // lastTapTime holds the time of the last handled event, which the move throttle
            // compares against.
            this.stickersView.lastTapTime = e.getEventTime();
            this.stickersView.dragged = false;
            this.stickersView.counter = 2;// 多点事件呈现的状态是 =2
            
            StickersView.recordTouchStart(this.stickersView, e);
        }
        else
        {
            if (e.getAction() == MotionEvent.ACTION_MOVE){
            	// Example: with margin 20, moves 5 ms and 15 ms after the last handled event are
            	// dropped and one at 25 ms is handled. Dropped moves also skip the prevRawX and
            	// prevRawY update, so the next step is measured from the last handled position.
            	if (e.getEventTime() - this.stickersView.lastTapTime < stickersView.margin)
                    return true;
                this.stickersView.lastTapTime = e.getEventTime();
                // Counter 1 moves the sticker; counter 2, set on press here, rotates and resizes
                // it; any other value does nothing.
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
                StickersView.rotateByDrag(this.stickersView, e);
                StickersView.recordTouchStart(this.stickersView, e);
                
                // A tap is reported only when counter is 1 and no drag was noted since the press.
                if (this.stickersView.counter == 1
                        && !this.stickersView.dragged
                        // 未移动-dragged = false
                        && this.stickersView.listener != null)
                {
                    StickersView.alwaysFalse();
                    StickerActionCallback callback = this.stickersView.listener;
                    this.stickersView.selfRef.get();
                    callback.onStickerTapped();
                    return true;
                } else{
                	// Otherwise the release counts as a click only when counter is 0 and the raw
                	// point lies on topHandle.
                	if (	this.stickersView.topHandle != null && this.stickersView.counter == 0 &&
                			StickersView.isPointInView(e.getRawX(), e.getRawY(), this.stickersView.topHandle)){
                		if(this.stickersView.listener != null){
                			 this.stickersView.listener.onStickerClicked((StickersView)this.stickersView.selfRef.get());
                		}
                	}
                }
                StickersView.neverTrue();
            }
        }
        this.stickersView.prevRawX = e.getRawX();
        this.stickersView.prevRawY = e.getRawY();
        // Every event is consumed, so this view receives the whole gesture after the press.
        return true;
    }

    
	private StickersView stickersView;

}
