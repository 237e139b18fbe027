package com.LorreLio.instaframe.widget;

import android.widget.PopupWindow;

final class PopupShowRunnable implements Runnable 
{
    public final void run()
    {
        // Acts only when the adapter holds more items than are laid out and no more than
        // maxVisibleItems are visible.
        if (popupWindow.dropDownList != null && popupWindow.dropDownList.getCount() > popupWindow.dropDownList.getChildCount() && popupWindow.dropDownList.getChildCount() <= popupWindow.maxVisibleItems)
        {
        	popupWindow.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        	popupWindow.show();
        }
    }

    private PopupShowRunnable(IcsListPopupWindow ppw)
    {
    	this.popupWindow = ppw;
    }

    PopupShowRunnable(IcsListPopupWindow ppw, byte b)
    {
    	this(ppw);
    }
    
    private IcsListPopupWindow popupWindow;
}
