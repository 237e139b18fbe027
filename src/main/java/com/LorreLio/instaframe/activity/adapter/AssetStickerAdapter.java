/*
 * Shows the PNG stickers of one asset folder as square image cells, and the constructor picks the
 * folder from a numeric category. The folder and file names are static, so the most recently built
 * adapter decides what getAssetPath and getFolderKey return for every caller. Each view decodes
 * its bitmap straight from the asset stream on the calling thread.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.app.AppConfig;
import com.caldemex.component.widget.AsyncImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class AssetStickerAdapter extends BaseAdapter {
	private Context context = null;
	private static String[] assetNames;
	private static String folder = "jazz";

	public static String getAssetPath(int i) {
		// Indexes past the end fall back to 0; for example, index 12 in a 10-file folder returns
		// the first file.
		int i2 = (i > assetNames.length - 1) ? 0 : i;
		return folder + File.separatorChar + assetNames[i2];
	}

	public AssetStickerAdapter(Context con, int value) {
		context = con;
		folder = "jazz";
		// Values 1 to 7 select a named folder, and any other value keeps jazz.
		switch (value) {
		case 1:
			folder = "tattoo";
			break;
		case 2:
			folder = "emoji1";
			break;
		case 3:
			folder = "love1";
			break;
		case 4:
			folder = "birthday1";
			break;
		case 5:
			folder = "mask1";
			break;
		case 6:
			folder = "WorldCup1";
			break;
		case 7:
			folder = "mas1";
			break;
		default:
			break;
		}
		try {
			assetNames = con.getAssets().list(folder);
			// When the first listed entry is not a .png, it is dropped by copying the remaining
			// names one slot left.
			if (!(assetNames[0].endsWith(".png"))) {
				String[] str = new String[assetNames.length - 1];
				System.arraycopy(assetNames, 1, str, 0, str.length);
				assetNames = str;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.gc();
	}

	@Override
	public int getCount() {

		return assetNames.length;
	}

	@Override
	public Object getItem(int i) {
		return getAssetPath(i);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AsyncImageView view;
		if (convertView == null) {
			view = new AsyncImageView(context);
			view.setAdjustViewBounds(false);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.resetImage();

			// Only freshly created views are given a bitmap. A recycled convertView is replaced by
			// a freshly built one.
			if (position < assetNames.length) {

				try {
					String path = folder + File.separatorChar + assetNames[position];
					InputStream stream = context.getAssets().open(path);
					Bitmap bmp = BitmapFactory.decodeStream(stream);
					view.setImageBitmap(bmp);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Cells are scaledHeight80 on both sides.
			view.setLayoutParams(new AbsListView.LayoutParams(AppConfig.scaledHeight80,
					AppConfig.scaledHeight80));

		} else
			view = (AsyncImageView) getView(position, null, parent);

		return view;
	}
	public static String getFolderKey(int index) {
		// Joins the current folder and the index; for example, tattoo and 3 give tattoo_3.
		return folder + "_" + index;
	}
}
