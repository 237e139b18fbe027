/*
 * Drives a two-page photo picker in a ViewFlipper, with an album list and a photo grid. bindViews
 * must run first: it finds the views, sizes the grid columns from the screen width and attaches
 * the album list, and setAlbum then builds the grid for a tapped album. The listener classes flip
 * pages and set viewState. The selected list is shared with SelectItemClickListener and the grid
 * adapter, and onResume refreshes both adapters through AlbumRefreshHandler.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppConfig;
import com.caldemex.component.media.ImageInfo;
import com.LorreLio.instaframe.utils.media.BucketInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 使用简介： 
 * 
 * 调用bindViews绑定视图, 会同时初始化AlbumListAdapter
 * 在需要显示图片的view，调用setAlbum()即可对AlbumPicker初始化
 * 后设置监听器控制图片选取即可
 */
public final class AlbumPickerController {
	ViewFlipper flipper;

	private GridView grid;

	private ListView list;

	WeakReference activityRef;

	private static int spacing = AppConfig.scaledWidth8;

	private static int columnCount = AppConfig.constantThree;

	private int columnWidth;

	private int itemWidth;

	/**
	 * 0 while the album list shows and 1 while the grid shows; the back and open listeners set it.
	 */
	int viewState;

	// 图片选取时的响应事件
	private AdapterView.OnItemClickListener gridClickListener = new SelectItemClickListener(this);

	SelectionCallback callback;

	/**
	 * Selected ImageInfo objects in the order they were picked; getSelected returns this same
	 * list, not a copy.
	 */
	ArrayList selected = new ArrayList();

	public final int getSelectedCount() {
		return selected.size();
	}

	public final void setCallback(SelectionCallback callback) {
		this.callback = callback;
	}

	public final ArrayList getSelected() {
		return selected;
	}

	public final boolean isSelected(ImageInfo o) {
		return selected.contains(o);
	}

	public final void removeSelectedAt(int value) {
		// remove(int) throws for an index out of range; a successful removal redraws the grid so
		// that photo's check mark disappears.
		ImageInfo imageInfo = (ImageInfo) selected.remove(value);
		if (imageInfo != null && gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
		}
	}

 
	public final void onResume() {
		if (this.listAdapter != null) {
			Log.e("msc", " onResume true");
			this.listAdapter.reload(false);
			Message message = Message.obtain();
			message.what = 0;
			this.handler.sendMessage(message);
		}
		if (this.gridAdapter != null) {
			Message message = Message.obtain();
			message.what = 1;
			this.handler.sendMessage(message);
		}
	}

	AlbumListAdapter listAdapter;

	AlbumGridAdapter gridAdapter;

	private final AlbumRefreshHandler handler = new AlbumRefreshHandler(this, (byte)0);

	 
	public final void bindViews(Activity activity) {
		this.activityRef = new WeakReference(activity);

		this.flipper = (ViewFlipper)activity.findViewById(R.id.m9);

		this.grid = (GridView)activity.findViewById(R.id.gs);
		this.list = (ListView)activity.findViewById(R.id.m_);

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int padding = (int)activity.getResources().getDimension(R.dimen.co);
		activity.getResources().getDimension(R.dimen.cp);

		// For example, with a 1080-pixel screen, 24 pixels of padding, spacing 16 and 3 columns:
		// (1080 - 24 - 32) / 3 = 341 pixels per column.
		this.columnWidth = (metrics.widthPixels - padding - spacing * (columnCount - 1))
				/ columnCount;
		this.itemWidth = this.columnWidth;

		// grid config
		this.grid.setVerticalSpacing(spacing);
		this.grid.setHorizontalSpacing(spacing);
		this.grid.setNumColumns(columnCount);

		this.listAdapter = new AlbumListAdapter();
		
		// With no albums the list is hidden and gets neither an adapter nor a click listener.
		if (this.listAdapter.getCount() == 0) {
			list.setVisibility(View.GONE);
		} else {
			this.list.setAdapter(this.listAdapter);
			this.list.setOnItemClickListener(new AlbumOpenClickListener(this));
		}
	}

	public final void setAlbum(BucketInfo album) {
		this.gridAdapter = new AlbumGridAdapter(this, album);
		int width = grid.getWidth();
		if (width != 0) {
			// Once the grid is laid out, its real width replaces the screen-based estimate, and no
			// padding is subtracted here.
			this.columnWidth = (width - spacing * (columnCount - 1)) / columnCount;
			this.itemWidth = columnWidth;
		}

		this.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Cells are square, because width and height both take the column width.
		this.gridAdapter.setItemSize(columnWidth, itemWidth);
		this.grid.setAdapter(this.gridAdapter);
		this.grid.setOnItemClickListener(gridClickListener);
		((Activity)activityRef.get()).findViewById(R.id.ml).setOnClickListener(
				new AlbumBackClickListener(this));
	}


}
