/*
 * Toggles the selection of a tapped image in PhotoAlbumActivity and updates the cell's check mark
 * to match.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.caldemex.component.media.ImageInfo;
import com.LorreLio.instaframe.activity.adapter.PhotoViewHolder;

final class PhotoSelectItemClickListener implements AdapterView.OnItemClickListener {
  private PhotoAlbumActivity activity;
  
  PhotoSelectItemClickListener(PhotoAlbumActivity paramPhotoAlbumActivity) { this.activity = paramPhotoAlbumActivity; }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
    Adapter adapter = paramAdapterView.getAdapter();
    Object item;
    // With no adapter, or an item that is not an ImageInfo, the tap does nothing.
    if (adapter == null) {
      item = null;
    } else {
      item = adapter.getItem(paramInt);
    } 
    if (item != null && item instanceof ImageInfo) {
      ImageInfo imageInfo = (ImageInfo)item;
      // The tag must be the PhotoViewHolder that PhotoGridAdapter.getView sets.
      PhotoViewHolder holder = (PhotoViewHolder)paramView.getTag();
      if (!this.activity.isSelected(imageInfo)) {
        // When checkSelectedCount returns false, the image stays unselected and its mark stays
        // hidden.
        if (this.activity.checkSelectedCount()) {
          this.activity.addSelected(imageInfo);
          holder.checkMark.setVisibility(View.VISIBLE);
        } 
      } else {
        // Deselection has no limit check.
        holder.checkMark.setVisibility(View.INVISIBLE);
        this.activity.removeSelected(imageInfo);
      } 
    } 
  }
}
