package com.LorreLio.instaframe.activity;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.ImagePickerSelectionCallback;

/**
 * Answers PictureActivity's image picker about selection. It refreshes the selection display on
 * each change, ends picking once the selected count reaches max, and swaps the selected-button
 * icon and state.
 */
final class PictureSelectCallback implements ImagePickerSelectionCallback {
  private PictureActivity activity;
  
  PictureSelectCallback(PictureActivity paramPictureActivity) { this.activity = paramPictureActivity; }
  
  @Override
  public final boolean canDeselect() {
    // Always allows the change, after notifying the activity.
    this.activity.notifySelectedChanged();
    return true;
  }
  
  @Override
  public final boolean canSelect() {
    this.activity.notifySelectedChanged();
    // Uses equality, not a range. With max 4, the result is sent the moment the count is exactly
    // 4.
    if (this.activity.mAlbumUIHelper.getSelectedCount() == this.activity.max)
      this.activity.sendresultandfinish(); 
    return true;
  }
  
  @Override
  public final boolean checkSelectionLimit() { return (this.activity.mAlbumUIHelper.getSelectedCount() < this.activity.max); }
  
  @Override
  public final void onSelectionChanged(boolean paramBoolean) {
    if (paramBoolean) {
      this.activity.selectedBtn.setImageResource(R.drawable.n7);
      this.activity.selectedBtnP.setSelected(true);
    } else {
      this.activity.selectedBtn.setImageResource(R.drawable.nz);
      this.activity.selectedBtnP.setSelected(false);
    } 
  }
}
