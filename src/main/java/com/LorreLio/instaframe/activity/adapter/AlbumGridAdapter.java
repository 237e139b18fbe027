/*
 * Feeds one album's photos into the picker's GridView as fixed-size cells, each a thumbnail with a
 * check mark. The photo list starts as the album's photos, and AlbumRefreshHandler may replace it
 * later. Each check mark is drawn from AlbumPickerController's selection, so a cell that scrolls
 * back into view shows the current state. setItemSize must be called before the grid creates its
 * first cell, because the size is built into each new view's layout params.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.media.BucketInfo;
import com.caldemex.component.media.ImageInfo;
import com.caldemex.component.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

final class AlbumGridAdapter extends BaseAdapter {
    private LayoutInflater inflater = (LayoutInflater)InstaFrameApp.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    /**
     * Raw list of ImageInfo that getView casts element by element; it is replaced as a whole, by
     * the constructor and by AlbumRefreshHandler, rather than edited.
     */
    List items = new ArrayList();

    BucketInfo album;

    private int itemHeight = 0;

    private int itemWidth = 0;

    final AlbumPickerController owner;

    AlbumGridAdapter(AlbumPickerController owner, BucketInfo album) {
        this.owner = owner;
        this.album = album;
        items = album.photos;
    }

    public final void setItemSize(int width, int height) {
        this.itemHeight = height;
        this.itemWidth = width;
    }

    public final int getCount() {
        // A null list, which album.photos may supply, counts as an empty grid.
        return this.items == null ? 0 : this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            // The PhotoViewHolder holder is stored in the tag. SelectItemClickListener reads it back
            // to toggle the check mark.
            convertView = this.inflater.inflate(R.layout.d1, null);
            holder = new PhotoViewHolder();
            holder.thumbnail = (AsyncImageView)convertView.findViewById(R.id.kt);
            holder.checkMark = convertView.findViewById(R.id.mm);
            convertView.setTag(holder);
            // The size is set only when a view is created, so recycled views keep the size they
            // were first given.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        } else {
            holder = (PhotoViewHolder)convertView.getTag();
        }

        ImageInfo item = (ImageInfo)getItem(position);
        holder.thumbnail.setAdjustViewBounds(false);
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // resetImage runs before every load because cells are recycled across positions.
        holder.thumbnail.resetImage();
        holder.thumbnail.setImageSize(itemWidth, itemHeight);
        holder.thumbnail.loadImage(item.path);

        // Visibility is set in both branches so a recycled cell never keeps another photo's check
        // mark.
        if (this.owner.isSelected(item)) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
