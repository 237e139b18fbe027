/*
 * Lists a fixed set of font asset paths and shows each one as a row of the same sample string
 * drawn in that font. Rows are inflated once and reuse a FontViewHolder stored as the view tag.
 * The typeface is loaded again on every bind through SystemUtils.loadTypeface. indexOfFont maps a
 * stored font name back to a row, falling back to 0, the "default" entry.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.SystemUtils;

/**
 * The text sticker font adapter
 *
 */
public final class FontAdapter extends BaseAdapter
{
	// All font paths
	private static String[] fontPaths = 
	{	
		"default",
		"fonts/atwriter.ttf",
		"fonts/Blackout_Midnight.ttf",
		"fonts/Courier_New.ttf",
		"fonts/FV_Almelo.ttf",
		"fonts/PlayfairDisplay_Bold.ttf",
		"fonts/1.ttf",
		"fonts/2.ttf",
		"fonts/4.ttf",
		"fonts/5.ttf",
		"fonts/6.ttf",
		"fonts/7.ttf",
		"fonts/8.ttf",
		"fonts/10.ttf",
		"fonts/11.ttf",
		"fonts/12.ttf",
		"fonts/13.ttf",
		"fonts/14.ttf",
		"fonts/15.ttf",
		"fonts/17.ttf",
		"fonts/18.ttf",
		"fonts/19.ttf",
		"fonts/sp_1.ttf",
		"fonts/sp_2.ttf",
		"fonts/sp_3.ttf",
		"fonts/sp_5.ttf",
	};
	
	
	static {
		InstaFrameApp.getScreenWidth();
	}

	private final Context context;	

	public FontAdapter(Context context)
	{
		this.context = context;
	}
	
	
	@Override
	public int getCount() {
		return fontPaths.length;
	}

	
	/**
	 * Find index of a specific font
	 * @param fontName
	 * @return
	 */
	public static int indexOfFont(String fontName) {
		for ( int i = 0; i < fontPaths.length; ++i ) 
		{
			// The comparison ignores case, so "FONTS/1.TTF" matches; a null name matches nothing
			// and gives 0.
			if ( fontPaths[i].equalsIgnoreCase(fontName)) 
				return i;
		}			
		return 0;
	}


	@Override
	public Object getItem(int position) {
		return fontPaths[position];
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	// create a sample text view for each font referenced by the Adapter
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		FontViewHolder holder;
		
		if ( convertView == null ) {
		    holder = new FontViewHolder();

		    // Passing the parent with attach set to false keeps the XML layout params without
		    // adding the row to the list itself.
		    convertView = LayoutInflater.from(context).inflate(R.layout.bu, parent, false);

			holder.label = (TextView) convertView.findViewById(R.id.kk);
			convertView.setTag(holder);
		}
		else {
			holder = (FontViewHolder) convertView.getTag();
		}

		// Load font
		Typeface font = SystemUtils.loadTypeface(context, fontPaths[position]);
		holder.label.setTypeface(font);
		holder.label.setText(context.getResources().getString(R.string.cv));

		return convertView;
	}
}
