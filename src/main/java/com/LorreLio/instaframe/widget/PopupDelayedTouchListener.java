package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;
import android.view.View;

final class PopupDelayedTouchListener implements android.view.View.OnTouchListener 
{
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        int i = motionEvent.getAction();
        int j = (int)motionEvent.getX();
        int k = (int)motionEvent.getY();
        // Action 0 is ACTION_DOWN. A press inside the popup's bounds schedules the resize 250 ms
        // later, and action 1 (ACTION_UP) cancels it if it has not run yet.
        if (i == 0 && popupWindow.popup != null && popupWindow.popup.isShowing() && j >= 0 && j < popupWindow.popup.getWidth() && k >= 0 && k < popupWindow.popup.getHeight())
        {
            popupWindow.handler.postDelayed(popupWindow.resizePopupRunnable, 250L);
        }
        else
        if (i == 1)
        {
        	popupWindow.handler.removeCallbacks(popupWindow.resizePopupRunnable);
        }
        // Returning false leaves the touch to normal handling.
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
