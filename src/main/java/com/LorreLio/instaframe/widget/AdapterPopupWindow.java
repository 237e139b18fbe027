/*
 * Shows a focusable popup that holds a list inflated from a layout, with its inner panel sized to
 * a quarter of the given width and pushed to one side by a margin. The constructor connects the
 * caller's item-click listener to the list. It also installs PopupDismissTouchListener, which
 * reads popupLayout's edges to close the popup on a release outside the panel. showAboveAnchor
 * sets the adapter on its first call only, sizes the window from the adapter's item count and
 * places it just above the anchor view.
 */
package com.LorreLio.instaframe.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.PatternIconAdapter;
import com.LorreLio.instaframe.utils.CommonUtil;

public final class AdapterPopupWindow extends PopupWindow 
{
	public AdapterPopupWindow(Activity activity, int width,
			int height,
			AdapterView.OnItemClickListener itemClickListener) 
	{
		this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
		this.contentView = this.inflater.inflate(
				R.layout.d4, null);
		this.activity = activity;
		this.itemClickListener = itemClickListener;
		// layoutMode is fixed at 1 here, so only the first branch below runs and the panel sits at
		// the left, with a right margin filling the rest.
		this.layoutMode = 1;
		
		this.width = width;
		this.height = height;
		System.out.println("--myWidth--:"+this.width +"--myHeight--:"+this.height);
		
		this.listView = ((ListView) this.contentView.findViewById(R.id.mp));
		this.popupLayout = ((LinearLayout) this.contentView.findViewById(R.id.mo));
		this.contentView.findViewById(R.id.gz);
		this.listView.setOnItemClickListener(this.itemClickListener);
		if (this.layoutMode == 1)
		{
			RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) this.popupLayout
					.getLayoutParams();
			// Example: a width of 800 gives a panel 200 wide and a right margin of 600, which
			// together span the full 800.
			rll.width = (int) (this.width / 4.0);
			rll.setMargins(0, 0, (int) (this.width * 3.0 / 4.0), 0);
			this.popupLayout.setLayoutParams(rll);
		}else if (this.layoutMode == 2){
			RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) this.popupLayout
					.getLayoutParams();
			rll.width = (int) (this.width / 4.0);
			rll.setMargins((int) (this.width * 3.0 / 4.0), 0, 0, 0);
			this.popupLayout.setLayoutParams(rll);
		}
	    setContentView(this.contentView);
	    setFocusable(true);
	    this.contentView.setOnTouchListener(new PopupDismissTouchListener(this));
	    
	}
	
	public final void showAboveAnchor(final View v, final BaseAdapter adapter){
	    // adapterPending starts true and is cleared here, so adapters passed on later calls are
	    // ignored and the first one stays on the list.
	    if (this.adapterPending)
	    {
	    	this.adapterPending = false;
	    	this.listView.setAdapter(adapter);
	    }
	    // The window width comes from the screen, one fifth of it, not from the width given to the
	    // constructor.
	    setWidth(CommonUtil.getScreenWidth(activity)/5);
	    // Height is three quarters of iconSize per item, so 4 items with iconSize 120 give 360.
	    // No gravity with y minus height puts the popup's bottom edge at the anchor's top.
	    setHeight(PatternIconAdapter.iconSize*adapter.getCount()*3/4);
	    int[] location = new int[2];
	    v.getLocationOnScreen(location);
	    showAtLocation(v, Gravity.NO_GRAVITY,  location[0],location[1]- getHeight());
	}
	
	private View contentView;

	private Activity activity;
	   
	/**
	 * Package-visible so PopupDismissTouchListener can read the panel's left, right and bottom
	 * edges.
	 */
	LinearLayout popupLayout;

	private AdapterView.OnItemClickListener itemClickListener;

	private LayoutInflater inflater = null;

	private ListView listView;

	private int layoutMode;
	
	 private boolean adapterPending = true;
	 
	 private int width;
	 private int height;

}
