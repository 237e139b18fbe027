/*
 * Toggles an image's selection in ImagePickerGrid when a thumbnail is clicked. It updates the
 * row's check mark and the grid's shared selectedItems list, then reports the result through the
 * grid's selection callback.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.caldemex.component.media.ImageInfo;

final class ItemClickHandler implements AdapterView.OnItemClickListener
{
	private ImagePickerGrid owner;
	
	
	ItemClickHandler(ImagePickerGrid grid)
	{
		owner = grid;
	}
	
	
	
	/**
	 * Handling Item Click Event
	 */
	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) 
	{
		final Adapter adapter = parent.getAdapter();
		// A click with no adapter, or on an item that is not an ImageInfo, changes nothing but
		// still fires onSelectionChanged.
		Object item = ( adapter == null ? null : adapter.getItem(position) );
		if ( item != null && item instanceof ImageInfo ) {
			ImageInfo info = (ImageInfo) item;
			PhotoViewHolder holder = (PhotoViewHolder) view.getTag();

			if (!owner.isSelected(info)) {
				// Ask whether another item may be selected
				if ( owner.selectionCallback != null ) {
					ImagePickerSelectionCallback callback = owner.selectionCallback;
					owner.selectedItems.size();
					// A refused selection returns before onSelectionChanged is fired.
					if ( !callback.checkSelectionLimit() ) return;
				}

				// allow selection
				owner.selectedItems.add(info);

				// The return value of canSelect is ignored; the call only signals the added item.
				if ( owner.selectionCallback != null )
					owner.selectionCallback.canSelect();

				holder.checkMark.setVisibility(View.VISIBLE);
			}
			else {
				holder.checkMark.setVisibility(View.INVISIBLE);

				// deselect image
				if ( owner.selectedItems.remove(info) ) {
					// canDeselect fires only when the item was actually in the list.
					if ( owner.selectionCallback != null )
						owner.selectionCallback.canDeselect();
				}
			}
		}

		if ( owner.selectionCallback == null ) return;
		if (owner.selectedItems.size() > 0)
			owner.selectionCallback.onSelectionChanged(true);
		else
			owner.selectionCallback.onSelectionChanged(false);

	}

}
