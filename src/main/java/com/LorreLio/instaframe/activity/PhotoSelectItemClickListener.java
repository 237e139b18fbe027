package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.caldemex.component.media.ImageInfo;
import com.jalnevex.dialog.ErrorReporter;

final class PhotoSelectItemClickListener implements AdapterView.OnItemClickListener {
  private PhotoAlbumActivity activity;
  
  PhotoSelectItemClickListener(PhotoAlbumActivity paramPhotoAlbumActivity) { this.activity = paramPhotoAlbumActivity; }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
    Adapter adapter = paramAdapterView.getAdapter();
    Object item;
    if (adapter == null) {
      item = null;
    } else {
      item = adapter.getItem(paramInt);
    } 
    if (item != null && item instanceof ImageInfo) {
      ImageInfo imageInfo = (ImageInfo)item;
      // The row tag must be the holder that PhotoGridAdapter stores on each row.
      ErrorReporter holder = (ErrorReporter)paramView.getTag();
      if (!this.activity.isSelected(imageInfo)) {
        // A new image is added only when checkSelectedCount allows it; otherwise the check mark
        // stays hidden.
        if (this.activity.checkSelectedCount()) {
          this.activity.addSelected(imageInfo);
          holder.checkView.setVisibility(View.VISIBLE);
        } 
      } else {
        holder.checkView.setVisibility(View.INVISIBLE);
        this.activity.removeSelected(imageInfo);
      } 
    } 
  }
}
