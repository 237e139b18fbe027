package com.LorreLio.instaframe.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.f.ImageLibrary;
import com.LorreLio.instaframe.utils.media.BucketInfo;
import com.LorreLio.instaframe.utils.media.MediaLoader;
import com.caldemex.component.media.ImageInfo;
import com.caldemex.component.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail grid adapter for ImagePickerGrid. It reads the owner's selection to draw check marks.
 */
final class ImageGridAdapter extends BaseAdapter
{
	// the layout inflater for loading the subview item
	private LayoutInflater inflater = (LayoutInflater)InstaFrameApp.getAppContext().getSystemService("layout_inflater");
	
	private List images = new ArrayList();
	private ImagePickerGrid owner;
	
	// the album reference
	private BucketInfo album;
	
	private int itemHeight = 0;
	private int itemWidth = 0;

	
	/**
	 * Prepare a grid view adapter with an image album.
	 * @param grid
	 * @param album
	 */
	ImageGridAdapter(ImagePickerGrid grid, BucketInfo album) {
		super();
		owner = grid;
		this.album = album;
		// The album's own photos list is used, not a copy.
		images = album.photos;
	}
	
	
	/**
	 * The image source list
	 * @param grid
	 * @param source
	 */
	ImageGridAdapter(ImagePickerGrid grid, List source) {
		super();
		owner = grid;
		images = source;
	}
	
	
	/**
	 * Set the size of our item views.
	 * @param width
	 * @param height
	 */
	public final void setItemSize(int width, int height) {
		// Must be set before cells are created; getView uses it for new cell sizes and for the
		// loader's target size.
		itemHeight = height;
		itemWidth = width;
	}
	
	
	/**
	 * Reload the album item list when the Adapter is attached with 
	 * a bucket information
	 */
	public final void reload() {
		// Update from album instance if it was attached with one album.
		if ( album != null ) {
			// Sources in priority order: the bound album, then the owner's data source, then the
			// shared ImageLibrary.
			images = MediaLoader.getBucketImages(((Activity)owner.activityRef.get()).getApplicationContext(), album.bucketId);
		}
		else if ( owner.dataSource != null ) {
			images = owner.dataSource.getAllImages();
		}
		else {
			((Activity)owner.activityRef.get()).getApplicationContext();
			ImageLibrary library = ImageLibrary.getInstance();
			((Activity)owner.activityRef.get()).getApplicationContext();
			
			// The library is reloaded before its list is read, so the grid shows current images.
			library.reload();
			images = library.getImages();
		}
		// Makes the GridView ask again for the count and the cell views.
		super.notifyDataSetChanged();
	}

	
	/**
	 * Get number of the items as estimated by the attached album data source
	 */
	@Override
	public int getCount() {
		// A null list counts as empty.
		if ( images != null ) return images.size();
		return 0;
	}

	
	/**
	 * Get image information of the specified position
	 */
	@Override
	public Object getItem(int position) {
		// An empty list yields null for any position.
		if ( images != null && images.size() > 0 )
			return images.get(position);
		return null;
	}
	
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * Present the thumbnail of a specific image
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		PhotoViewHolder holder;
		
		// Cells are recycled. The holder is kept as the tag to skip findViewById, and layout
		// params are set only on creation, so later size changes do not reach recycled cells.
		if ( convertView == null ) {
            convertView = inflater.inflate(R.layout.d1, null);
            holder = new PhotoViewHolder();
           
            holder.thumbnail  = (AsyncImageView) convertView.findViewById(R.id.kt);
            holder.checkMark  = convertView.findViewById(R.id.mm);
            convertView.setTag(holder);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
		}
		else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		
		// Get the image information
		ImageInfo media = (ImageInfo) getItem(position);

		// Bind thumbnail image
		holder.thumbnail.setAdjustViewBounds(false);
		holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Reset first so a recycled cell does not keep or finish loading the image it showed
		// before.
		holder.thumbnail.resetImage();
		holder.thumbnail.setImageSize(itemWidth, itemHeight);
		holder.thumbnail.loadImage(media.path);

		// Set on every bind, because a recycled cell carries the previous cell's mark.
		if ( owner.isSelected(media) )
			holder.checkMark.setVisibility(View.VISIBLE);
		else
			holder.checkMark.setVisibility(View.INVISIBLE);
		
		return convertView;
	}

}
