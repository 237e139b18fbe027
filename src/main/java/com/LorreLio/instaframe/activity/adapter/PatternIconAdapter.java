/*
 * Shows pattern choices as icon cells in both the closed view and the dropdown of an adapter view.
 * Each position draws a fixed drawable, scaled to a square, over a background color that depends
 * on the mode. Cell and icon sizes derive from screen height through iconSize.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.image.BitmapUtils;

import java.util.List;

/**
 * The pattern icon adapter
 *
 */
public final class PatternIconAdapter extends ArrayAdapter
{
	private List items;
	
	/**
	 * Ten percent of screen height, so 1920 pixels give 192.
	 */
	public final static int iconSize = (InstaFrameApp.getScreenHeight() * 100) / 1000;

	@Override
	public Object getItem(int position) {
        // The list must hold strings; any other element type throws ClassCastException here.
        return (String) items.get(position);
    }

	public PatternIconAdapter(Context context, List items) {
		super(context, R.array.b, items);
		this.items = items;
	}

	
	/**
	 * Get pattern thumbnail resource
	 * @param type: the pattern index
	 * @return
	 */
	public static int getIconResource(int type) {
		switch (type) {
			case 0: return R.drawable.nj;
			case 1: return R.drawable.q1;
			// Only positions 0 and 1 have an icon resource.
			default: return 0;
		}
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, true);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, false);
	}

	private View buildView(int position, View view, boolean forDropDown) {

	    // A recycled view is reused as it is; its size, bitmap and color are all reset below.
	    ImageView imageView = (ImageView)view;

	    if (imageView == null) {
	         imageView = new ImageView(getContext());
	    }

	    // Find the drawable resource for icon.
        int resId = getIconResource(position);
		// With iconSize 192: size is 144, the cell is 216 by 144, and the bitmap is scaled to a
		// 72-pixel square centered in it.
		int size = iconSize *3/4;
		android.widget.AbsListView.LayoutParams aParams = new android.widget.AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
		aParams.width = 3 * size/2;
		aParams.height = size;
		imageView.setLayoutParams(aParams);
		size = size/2;
	   BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and no alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId, opt);
		    // Scale to standard square.
		bitmap = BitmapUtils.scaleBitmap(bitmap, size, size);
	   imageView.setScaleType(ImageView.ScaleType.CENTER);

		imageView.setImageBitmap(bitmap);

	    // Dropdown rows and the closed view use different background colors.
	    if (forDropDown) {
            imageView.setBackgroundColor(getContext().getResources().getColor(R.color.ai));
		} else {
            imageView.setBackgroundColor(getContext().getResources().getColor(R.color.d5));
		}

	    return imageView;
	}

}
