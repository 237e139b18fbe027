/*
 * Holds a fixed table of color ints and serves each one as a swatch cell, an inflated layout whose
 * background is the color at that position. Static helpers let other code map between a color and
 * its index without an adapter instance. Cell size defaults to a value derived from screen width,
 * or is set by the two-argument constructor.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;

/**
 * The color swatch adapter
 *
 */
public final class ColorSwatchAdapter extends BaseAdapter
{
	// All Swatch colors
	private static int[] swatchColors = 
	{	
		-256, -1847465, -26350, -1339819, -7292,
		-10496, -2448023, -1857431, -40704, -1208031,
		-32768, -663885, -8377814, -6056832, -7719409,
		-2987746, -33472, -989556, -4419697, -3710700,
		-9221614, -10607086, -6270419, -7650029, -744352,
		-2968436, -16776961, -12756565, -14774017, -16050362,
		-16537442, -15132304, -13393463, -16726132, -5185306,
		-12490271, -9807155, -7876885, -16711681, -13083121,
		-16241068, -8388652, -12525360, -16711936, -8388864,
		-12742336, -16725673, -14513374, -8586240, -13447886,
		-4326199, -9728477, -13598700, -14080991, -4144960,
		-8353145, -9404311, -8355735, -1, -332841,
		-983041, -657931, -51, -1828, -203063,
		-1296, -2302756, -460545, -983056, -327696,
		-331546, -8531, -133658, -2578, -1286,
		-65536, -6527457, -1894643, -32944, -5103070,
		-5236961, -5230496, -16181, -7920041, -360334,
		-40121, -47872, -65281, -13726889, -16711809,
		-6283024, -7722014, -6265133, -6736902, -2461482,
		-2252579
	};

	public final static int itemSize = AppConfig.scaledHeight18;
	/**
	 * Fits five items and six equal gaps across the screen: a 1080-pixel screen with an item size
	 * of 40 gives (1080 - 200) / 6 = 146. It is computed once, when the class loads.
	 */
	public final static int cellSize = (InstaFrameApp.getScreenWidth() - itemSize * 5)/6;

	private int cellWidth = cellSize;
	private int cellHeight = cellSize;
	
	
	public ColorSwatchAdapter()
	{}

	
	public ColorSwatchAdapter(int width, int height)
	{
		cellWidth = width;
		cellHeight = height;
	}	
	
	
	/**
	 * Get a color by its index.
	 * @param idx
	 * @return
	 */
	public static int getColor(int idx) {
		// There is no bounds check, so callers must pass an index below getColorCount().
		return swatchColors[idx];
	}
	
	
	/**
	 * Get count of colors
	 * @return
	 */
	public static int getColorCount() {
		return swatchColors.length;
	}

	
	/**
	 * find index of a specific color
	 * @param color
	 * @return
	 */
	public static int indexOfColor(int color) {
		for ( int i = 0; i < swatchColors.length; ++i ) 
		{
			if ( swatchColors[i] == color ) return i;
		}			
		// An unknown color maps to index 0, the same result as a match on the first entry, so
		// callers cannot tell the two apart.
		return 0;
	}
	
	
	@Override
	public int getCount() {
		return swatchColors.length;
	}

	
	@Override
	public Object getItem(int position) {
		return swatchColors[position];
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	// create a swatch view for each item referenced by the Adapter
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A recycled view keeps its earlier layout params and only takes the new color.
		if ( convertView != null ) {
			convertView.setBackgroundColor(swatchColors[position]);
		}
		else {
			Log.d("XCXC", "getView");
			
			LayoutInflater inflater = (LayoutInflater)InstaFrameApp.getAppContext().getSystemService("layout_inflater");
			convertView = inflater.inflate(R.layout.ba, null);
			convertView.setBackgroundColor(swatchColors[position]);
            // Inflating with no parent drops the layout's root size, so the cell size is set here
            // explicitly.
            convertView.setLayoutParams(new AbsListView.LayoutParams(this.cellWidth, cellHeight));
		}
		
		return convertView;
	}
}
