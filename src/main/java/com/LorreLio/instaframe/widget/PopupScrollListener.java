package com.LorreLio.instaframe.widget;

import android.widget.AbsListView;

final class PopupScrollListener implements 
	android.widget.AbsListView.OnScrollListener 
{
    public final void onScroll(AbsListView absListView, int i, int j, int k)
    {
    }

    public final void onScrollStateChanged(AbsListView absListView, int i)
    {
        // When the user starts dragging the list and the popup has content, a pending delayed
        // resize is dropped and run at once instead.
        if (i == SCROLL_STATE_TOUCH_SCROLL && !popupWindow.isInputMethodNotNeeded() && popupWindow.popup.getContentView() != null)
        {
        	popupWindow.handler.removeCallbacks(popupWindow.resizePopupRunnable);
        	popupWindow.resizePopupRunnable.run();
        	return;
        }
    }

    private PopupScrollListener(IcsListPopupWindow ppw)
    {
    	this.popupWindow = ppw;
    }

    PopupScrollListener(IcsListPopupWindow ppw, byte b)
    {
    	this(ppw);
    }
    
    private IcsListPopupWindow popupWindow;
}
