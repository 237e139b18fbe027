/*
 * Touch handler for a StickersView control that reacts only to press and release. A press notifies
 * onStickerPressed, clears dragged and sets counter to 0. A release, when a listener is set,
 * resets the controls' visibility and reports onStickerClicked.
 */
package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;
import android.view.View;

final class StickerPressListener implements android.view.View.OnTouchListener 
{
//	按住('press'事件) 且不缩放( 也不移动)的touch事件
	
	StickerPressListener(StickersView stickersview)
    {
    	this.stickersView = stickersview;
    }

	public final boolean onTouch(View v, MotionEvent e)
    {
		boolean consume = false;
        if (e.getAction() == MotionEvent.ACTION_DOWN)
        {
        	if (this.stickersView.listener != null)
        		this.stickersView.listener.onStickerPressed((View) this.stickersView.selfRef.get());
        	this.stickersView.lastTapTime = e.getEventTime();
        	this.stickersView.dragged = false;
        	this.stickersView.counter = 0;// 不缩放
        	consume = true;
        }
        else if (e.getAction()== MotionEvent.ACTION_MOVE){
        	// Moves are left unconsumed, while down and up are consumed, so the press-release pair
        	// still arrives here.
        	consume = false;
        }
        else if (e.getAction() == MotionEvent.ACTION_UP){
        	//按住抬起的情况
        	this.stickersView.active = false;
        	
        	if (this.stickersView.listener != null){
        		// Visibility is reset only when a listener is set; without one the release just
        		// clears active.
        		StickersView.resetControlsVisible(this.stickersView);
        		this.stickersView.listener.onStickerClicked((StickersView) this.stickersView.selfRef.get());
        	}
        	
        	StickersView.neverTrue();
        	
        	consume = true;
        }
        return consume;
    }
    
	private StickersView stickersView;

}
