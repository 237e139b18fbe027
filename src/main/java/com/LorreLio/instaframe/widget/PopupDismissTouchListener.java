/*
 * Closes an AdapterPopupWindow when a finger lifts below its list panel or beside it. Releases
 * above the panel or inside it keep the popup open, and every event is consumed.
 */
package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;
import android.view.View;

final class PopupDismissTouchListener implements android.view.View.OnTouchListener 
{
	PopupDismissTouchListener(AdapterPopupWindow sppw)
    {
		this.popup = sppw;
    }

	public final boolean onTouch(View v, MotionEvent e){
		
		int popupLLBot = this.popup.popupLayout.getBottom();
		int popupLLLeft = this.popup.popupLayout.getLeft();
		int popupLLRight = this.popup.popupLayout.getRight();
		
		System.out.println("--popupLL.getBottom()--:"+this.popup.popupLayout.getBottom());
		
		int y =(int) e.getY();
		int x =(int) e.getX();
		
		if(e.getAction()==MotionEvent.ACTION_UP){
			// 点击在列表范围之外时 dismiss
			if(y> popupLLBot || x< popupLLLeft || x> popupLLRight){
				System.out.println("---点击位置在列表下方--");
				this.popup.dismiss();
			}
		}

		
		return true;
	}
	
	private AdapterPopupWindow popup;

}
