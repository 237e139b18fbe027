/*
 * Shows a fixed set of image-type icons for both the normal view and the drop-down view, using one
 * builder that decodes the drawable for a position and scales it into a sized ImageView. The item
 * text comes from the given list, while the icons come from getDrawableRes by position.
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

public final class ImageTypeAdapter extends ArrayAdapter {
	/**
	 * One tenth of the screen height; for example, 1920 gives 192.
	 */
	private static int thumbSize = InstaFrameApp.getScreenHeight()*100/1000 ;
	private List items;

	@Override
	public final Object getItem(int index) {
		return (String) items.get(index);
	}

	public ImageTypeAdapter(Context context, List items) {
		super(context, R.array.c, items);
		this.items = items;
	}

	public static int getDrawableRes(int index) {
		// Positions other than 0, 1 and 2 return 0.
		int res = 0;
		switch (index) {
		case 0:
			res = R.drawable.ph;
			break;
		case 1:
			res = R.drawable.pg;
			break;
		case 2:
			res = R.drawable.pi;
			break;
		}
		return res;
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createThumb(position, convertView, true);
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		return createThumb(position, convertView, false);
	}

	private View createThumb(int position, View convertView, boolean dropdown) {
		ImageView iv = (ImageView) convertView;
		if (iv == null) {
			iv = new ImageView(getContext());
		}

		int res = getDrawableRes(position);

		// Cell height is three quarters of thumbSize and the width is one and a half times that
		// height, so 192 gives a cell 216 wide and 144 high.
		int dp = thumbSize * 3 / 4;

		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
		param.width = dp * 3 / 2;
		param.height = dp;
		iv.setLayoutParams(param);

		// The bitmap is scaled to a square of half the cell height, 72 in that example, and is
		// shown centered without further scaling.
		int px = dp / 2;
		BitmapFactory.Options colormerged = new BitmapFactory.Options();
		// RGB_565 drops alpha and uses half the memory per pixel of ARGB_8888.
		colormerged.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = BitmapUtils.scaleBitmap((BitmapFactory.decodeResource(getContext().getResources(), res, colormerged)), px, px);
		iv.setScaleType(ImageView.ScaleType.CENTER);
		iv.setImageBitmap(bmp);
		if (dropdown)
			iv.setBackgroundColor(getContext().getResources().getColor(R.color.ai));
		else
			iv.setBackgroundColor(getContext().getResources().getColor(R.color.d5));

		return iv;
	}
}
