/*
 * Handles a tap in PictureActivity's album list. It looks up the tapped album, binds it into the
 * album helper, then toggles the sliding menu.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.utils.media.BucketInfo;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
  private PictureActivity activity;
  
  AlbumItemClickListener(PictureActivity paramPictureActivity) { this.activity = paramPictureActivity; }
  
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // The adapter's items must be BucketInfo objects, or this cast throws ClassCastException.
    BucketInfo bucketInfo = (BucketInfo)this.activity.mAlbumListAdapter.getItem(paramInt);
    this.activity.mAlbumUIHelper.bindAlbum(bucketInfo);
    // Toggling runs after binding, so the helper already holds the new album when the menu state
    // flips.
    this.activity.slidingMenuInitialiser.getSlidingMenu().toggle();
  }
}
