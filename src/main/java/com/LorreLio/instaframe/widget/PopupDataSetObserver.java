/*
 * Keeps an IcsListPopupWindow in step with its adapter. A data change re-runs show only while the
 * popup is visible, and invalidation dismisses the popup whether or not it is showing.
 */
package com.LorreLio.instaframe.widget;

import android.database.DataSetObserver;

final class PopupDataSetObserver extends DataSetObserver 
{
    private PopupDataSetObserver(IcsListPopupWindow ppw)
    {
    	this.popupWindow = ppw;
    }

    PopupDataSetObserver(IcsListPopupWindow ppw, byte b)
    {
    	this(ppw);
    }

    public final void onChanged()
    {
    	if (this.popupWindow.isShowing())
    	{
    		this.popupWindow.show();
    		return;
    	}
    }

    public final void onInvalidated()
    {
    	this.popupWindow.dismiss();
    }
    
    private IcsListPopupWindow popupWindow;
}
