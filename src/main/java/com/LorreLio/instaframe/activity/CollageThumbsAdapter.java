/*
 * Feeds a grid of square thumbnails for the images currently selected in the activity's
 * mAlbumFlipperHelper. The count and items are read from that helper on every call, so the grid
 * follows the selection whenever the adapter is refreshed. Each cell is CTL_ITEM_WIDTH pixels on a
 * side and loads its image asynchronously. A recycled cell keeps its bound image path in the view
 * tag and is rebound when that tag differs from the new item's path.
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
import com.caldemex.component.media.ImageInfo;
import com.caldemex.component.widget.AsyncImageView;

import java.util.List;

final class CollageThumbsAdapter extends BaseAdapter {
	private CollageThumbsActivity activity;
	CollageThumbsAdapter(CollageThumbsActivity act)
	{
		activity = act;
	}
	@Override
	public final int getCount() {
		return activity.mAlbumFlipperHelper.getSelectedCount();
	}

	@Override
	public final Object getItem(int position) {
		List<ImageInfo> thumbs = activity.mAlbumFlipperHelper.getSelected();
		return thumbs.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// IDs are simply positions, so an item's ID changes if the selection is reordered.
		return position;
	}

	private void bindThumbnail(ImageInfo ii, View iv) {
		AsyncImageView ai = (AsyncImageView) iv.findViewById(R.id.ja);
		ai.setAdjustViewBounds(false);
		ai.setScaleType(ImageView.ScaleType.CENTER_CROP);

		ai.resetImage();
		// The image is requested at the cell's own square size, matching the layout params given
		// to new cells in getView.
		ai.setImageSize(activity.CTL_ITEM_WIDTH, activity.CTL_ITEM_WIDTH);
		ai.loadImage(ii.path);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ImageInfo thumb = (ImageInfo) getItem(position);
		String uri = "";
		if (view == null) {

			final Context context = activity.getBaseContext();
			view = LayoutInflater.from(context).inflate(R.layout.bi, null);
			view.setTag(thumb.path);
			// AbsListView.LayoutParams is used because the cell's parent is a list-style grid;
			// this fixes every cell as a CTL_ITEM_WIDTH square.
			view.setLayoutParams(new AbsListView.LayoutParams(activity.CTL_ITEM_WIDTH, activity.CTL_ITEM_WIDTH));
			bindThumbnail(thumb, view);

		} else {
			// the tag holds the path of the image currently bound to a recycled view
			if (view.getTag() != null) {
				uri = view.getTag().toString();
			} else {
				uri = "..";
			}
			if (thumb.path != uri) {
				view.setTag(thumb.path);
				bindThumbnail(thumb, view);
			}
		}

		return view;
	}
}
