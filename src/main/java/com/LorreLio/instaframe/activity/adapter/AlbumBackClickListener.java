/*
 * Returns the picker from the photo grid to the album list by loading in and out animations on the
 * shared ViewFlipper and calling showPrevious.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.LorreLio.instaframe.R;

/**
 * 从grid返回list到的响应事件
 */
final class AlbumBackClickListener implements View.OnClickListener {
	private AlbumPickerController picker;

	AlbumBackClickListener(AlbumPickerController picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		picker.flipper.setInAnimation(AnimationUtils.loadAnimation((Context) picker.activityRef.get(),
				R.anim.u));
		picker.flipper.setOutAnimation(AnimationUtils.loadAnimation((Context) picker.activityRef.get(),
				R.anim.v));
		picker.flipper.showPrevious();
		// 0 marks the list page; AlbumOpenClickListener sets 1 when the grid opens.
		picker.viewState = 0;
	}
}
