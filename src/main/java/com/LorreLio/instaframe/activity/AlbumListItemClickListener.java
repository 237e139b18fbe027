/*
 * Loads a photo grid for the album tapped in PhotoAlbumActivity's list, and skips the reload when
 * the same row is tapped again.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.utils.media.BucketInfo;

final class AlbumListItemClickListener implements AdapterView.OnItemClickListener {
  private PhotoAlbumActivity activity;
  
  AlbumListItemClickListener(PhotoAlbumActivity paramPhotoAlbumActivity) { this.activity = paramPhotoAlbumActivity; }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
    // mCurListItem holds the last tapped position. For example, tapping row 2 twice in a row
    // builds its grid once.
    if (this.activity.mCurListItem != paramInt) {
      BucketInfo bucketInfo = (BucketInfo)this.activity.mAlbumListAdapter.getItem(paramInt);
      this.activity.initGridView(bucketInfo);
    } 
    // Recorded after the check, so the comparison above sees the previous position.
    this.activity.mCurListItem = paramInt;
  }
}
