/*
 * Toggles a tapped grid photo in AlbumPickerController's selection and updates that cell's check
 * mark to match.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.caldemex.component.media.ImageInfo;

/**
 * 图片被选取时的响应事件
 */
final class SelectItemClickListener implements AdapterView.OnItemClickListener {
	private AlbumPickerController picker;

	SelectItemClickListener(AlbumPickerController picker) {
		this.picker = picker;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		Object item = adapter == null ? null : adapter.getItem(position);
		// Items that are not ImageInfo, and taps on a grid without an adapter, are ignored.
		if (item != null && item instanceof ImageInfo) {
			ImageInfo info = (ImageInfo) item;
			// The tag holds the PhotoViewHolder that AlbumGridAdapter stores on each cell.
			PhotoViewHolder holder = (PhotoViewHolder) view.getTag();

			if (!picker.isSelected(info)) {
				if (picker.callback != null) {
					// When the callback refuses more picks, nothing changes: there is no selection
					// and no check mark.
					if (!picker.callback.canSelectMore()) {
						return;
					}
				}
				if (!picker.selected.contains(info)) {
					if (picker.selected.add(info)) {

					}
					if (picker.callback != null) {
						picker.callback.onItemSelected();
					}
				}
				holder.checkMark.setVisibility(View.VISIBLE);
			} else {
				holder.checkMark.setVisibility(View.INVISIBLE);
				// onItemDeselected runs only if the photo was actually in the list.
				if (picker.selected.remove(info)) {
					if (picker.callback != null) {
						picker.callback.onItemDeselected();
					}
				}
			}
		}
	}
}
