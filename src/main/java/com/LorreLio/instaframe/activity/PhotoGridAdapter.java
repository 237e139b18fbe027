/*
 * Shows the images of one album as a grid of thumbnails in PhotoAlbumActivity. The constructor
 * loads the album's image list once. getView reuses cells through a PhotoViewHolder kept in each
 * view's tag and sizes them from the activity's mImageWidth and mImageHeight. It then starts an
 * async thumbnail load and shows a check mark for images the activity reports as selected.
 */
package com.LorreLio.instaframe.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.media.BucketInfo;
import com.LorreLio.instaframe.utils.media.MediaLoader;
import com.caldemex.component.media.ImageInfo;
import com.caldemex.component.widget.AsyncImageView;
import com.LorreLio.instaframe.activity.adapter.PhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

final class PhotoGridAdapter extends BaseAdapter {
  private PhotoAlbumActivity activity;
  
  private BucketInfo album;
  
  /**
   * Built from the application context rather than from the activity.
   */
  private LayoutInflater inflater = (LayoutInflater)InstaFrameApp.getAppContext().getSystemService("layout_inflater");
  
  /**
   * The constructor replaces this empty list with the album's images.
   */
  private List items = new ArrayList();
  
  PhotoGridAdapter(PhotoAlbumActivity paramPhotoAlbumActivity, BucketInfo paramBucketInfo) {
    this.activity = paramPhotoAlbumActivity;
    this.album = paramBucketInfo;
    // Queried once, so images added to the album later appear only in a new adapter.
    this.items = MediaLoader.getBucketImages(this.activity.getApplicationContext(), this.album.bucketId);
  }
  
  @Override
  public final int getCount() { return this.items.size(); }
  
  @Override
  public final Object getItem(int paramInt) { return this.items.get(paramInt); }
  
  @Override
  public final long getItemId(int paramInt) { return paramInt; }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    PhotoViewHolder holder;
    if (paramView == null) {
      paramView = this.inflater.inflate(R.layout.d1, null);
      holder = new PhotoViewHolder();
      holder.thumbnail = (AsyncImageView)paramView.findViewById(R.id.kt);
      holder.checkMark = paramView.findViewById(R.id.mm);
      paramView.setTag(holder);
      paramView.setLayoutParams(new AbsListView.LayoutParams(this.activity.mImageWidth, this.activity.mImageHeight));
    } else {
      holder = (PhotoViewHolder)paramView.getTag();
      // A recycled view keeps its old size unless the activity flags a configuration change; then
      // it takes the current dimensions.
      if (this.activity.mConfigurationChanged)
        paramView.setLayoutParams(new AbsListView.LayoutParams(this.activity.mImageWidth, this.activity.mImageHeight)); 
    } 
    // Items must be ImageInfo objects, or this cast throws ClassCastException.
    ImageInfo imageInfo = (ImageInfo)getItem(paramInt);
    holder.thumbnail.setAdjustViewBounds(false);
    holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // Clearing first keeps a recycled cell from showing its previous image while the new one
    // loads.
    holder.thumbnail.resetImage();
    holder.thumbnail.setImageSize(this.activity.mImageWidth, this.activity.mImageHeight);
    holder.thumbnail.loadImage(imageInfo.path);
    // Both branches set visibility because a recycled cell still carries the check state of its
    // last image. INVISIBLE keeps the mark's layout space.
    if (this.activity.isSelected(imageInfo)) {
      holder.checkMark.setVisibility(View.VISIBLE);
    } else {
      holder.checkMark.setVisibility(View.INVISIBLE);
    } 
    return paramView;
  }
}
