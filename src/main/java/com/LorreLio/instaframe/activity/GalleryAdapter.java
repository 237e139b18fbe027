/*
 * Supplies the cells of the gallery screen's image grid from the DeviceImages list, each cell
 * sized mImageWidth by mImageHeight from the activity. A cell's tag records the path it shows, so
 * a recycled cell reloads its AsyncImageView only when its new position holds a different path.
 * reloadImages refreshes the list from the device. The adapter does not notify its observers
 * itself, so the grid must be told separately.
 */
package com.LorreLio.instaframe.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.f.DeviceImages;
import com.caldemex.component.media.ImageInfo;
import com.caldemex.component.widget.AsyncImageView;

// Adapter for the grid of device images
public final class GalleryAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private DeviceImages imageList;
	private GalleryEditActivity activity;
	
	public GalleryAdapter(GalleryEditActivity activity, Context context)
	{
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		imageList = DeviceImages.getInstance(InstaFrameApp.getAppContext());
	}
	
	public final void reloadImages()
	{
		imageList.reload(activity.getApplicationContext());
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup)
	{
		ImageInfo ii = getImageInfo(position);
		
		if(view == null)
		{
			view = inflater.inflate(R.layout.dg, null);
			// The tag stores the path this cell shows and is compared when the cell is reused.
			view.setTag(ii.path);
			
			view.setLayoutParams(new AbsListView.LayoutParams(activity.mImageWidth, activity.mImageHeight));
			loadImage(ii, view);
		}else{
			// An untagged recycled cell is compared against a placeholder string instead, so it
			// gets a fresh load.
			String s = (view.getTag() != null ? view.getTag().toString() : "..");
			
			if(ii.path != s)
			{
				loadImage(ii, view);
				view.setTag(ii.path);
			}
		}
		
		return view;
	}
	
	private void loadImage(ImageInfo ii, View view)
	{
		AsyncImageView imageView = (AsyncImageView)view.findViewById(R.id.kt);
		imageView.setAdjustViewBounds(false);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.resetImage();
		imageView.setImageSize(activity.mImageWidth, activity.mImageHeight);
		imageView.loadImage(ii.path);
	}
	
	@Override
	public final int getCount()
	{
		return imageList.getCount();
	}
	
	public final ImageInfo getImageInfo(int position)
	{
		return imageList.getImage(position);
	}
	
	@Override
	public final Object getItem(int position)
	{
		return getImageInfo(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		// Positions serve as ids, so an id names a different image once the list is reloaded.
		return position;
	}
}
