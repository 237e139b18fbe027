/*
 * Opens the tapped album: it builds the picker's grid adapter for that BucketInfo through
 * setAlbum, then flips the ViewFlipper forward to the grid page with enter and exit animations and
 * records view state 1.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.media.BucketInfo;

/**
 * 查看一个列表的图片，被点击时的响应事件
 * 打开grid
 */
final class AlbumOpenClickListener implements AdapterView.OnItemClickListener {
	private AlbumPickerController picker;

	AlbumOpenClickListener(AlbumPickerController picker) {
		this.picker = picker;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		BucketInfo item = (BucketInfo) picker.listAdapter.getItem(position);
		
		// setAlbum runs before the flip, so the grid already has its adapter when it slides in.
		picker.setAlbum(item);
		picker.flipper.setInAnimation(AnimationUtils.loadAnimation((Context) picker.activityRef.get(),
				R.anim.q));
		picker.flipper.setOutAnimation(AnimationUtils.loadAnimation((Context) picker.activityRef.get(),
				R.anim.r));

		picker.flipper.showNext();
		picker.viewState = 1;
	}
}
