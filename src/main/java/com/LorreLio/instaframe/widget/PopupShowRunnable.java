package com.LorreLio.instaframe.widget;

final class PopupShowRunnable implements Runnable 
{
    public final void run()
    {
        // Acts only when the adapter holds more items than are laid out and no more than
        // maxVisibleItems are visible. Input mode 2 is INPUT_METHOD_NOT_NEEDED.
        if (popupWindow.dropDownList != null && popupWindow.dropDownList.getCount() > popupWindow.dropDownList.getChildCount() && popupWindow.dropDownList.getChildCount() <= popupWindow.maxVisibleItems)
        {
        	popupWindow.popup.setInputMethodMode(2);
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
