/*
 * Touch listener for an IcsListPopupWindow. It queues the window's resizePopupRunnable on its
 * handler when a press lands inside the showing popup, and cancels it on release. It always
 * returns false, so it never consumes the event.
 */
package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;
import android.view.View;

final class PopupDelayedTouchListener implements android.view.View.OnTouchListener 
{
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        int i = motionEvent.getAction();
        // Coordinates are relative to the touched view and are tested against the popup's size, so
        // a press at (0, 0) counts as inside and one at x equal to the width does not.
        int j = (int)motionEvent.getX();
        int k = (int)motionEvent.getY();
        // A press inside the popup's bounds schedules the resize 250 ms later, and a release
        // cancels it if it has not run yet.
        if (i == MotionEvent.ACTION_DOWN && popupWindow.popup != null && popupWindow.popup.isShowing() && j >= 0 && j < popupWindow.popup.getWidth() && k >= 0 && k < popupWindow.popup.getHeight())
        {
            popupWindow.handler.postDelayed(popupWindow.resizePopupRunnable, 250L);
        }
        else
        if (i == MotionEvent.ACTION_UP)
        {
        	popupWindow.handler.removeCallbacks(popupWindow.resizePopupRunnable);
        }
        return false;
    }
    
    private PopupDelayedTouchListener(IcsListPopupWindow ppwd)
    {
    	this.popupWindow = ppwd;
    }

    PopupDelayedTouchListener(IcsListPopupWindow ppwd, byte b)
    {
    	this(ppwd);
    }

    private IcsListPopupWindow popupWindow;
}
