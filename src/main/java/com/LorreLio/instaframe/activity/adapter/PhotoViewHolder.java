package com.LorreLio.instaframe.activity.adapter;

import android.view.View;

import com.caldemex.component.widget.AsyncImageView;

/**
 * The views of one photo-grid cell (layout d1): the thumbnail kt and the check mark mm.
 * Kept in the cell's tag, so the click listeners can flip the mark.
 */
public final class PhotoViewHolder {
    public AsyncImageView thumbnail;
    public View checkMark;
}
