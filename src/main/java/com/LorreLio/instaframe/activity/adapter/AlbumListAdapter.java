/*
 * Lists photo albums (BucketInfo) for the picker's ListView, one row per album with a cover
 * thumbnail, name, photo count and folder. The constructor uses MediaLoader's cached buckets when
 * there are any, otherwise it does a fresh load. reload replaces the list, after which the caller
 * must call notifyDataSetChanged, as AlbumPickerController.onResume does through
 * AlbumRefreshHandler. getAllImages flattens every album into one photo list.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.media.BucketInfo;
import com.LorreLio.instaframe.utils.media.MediaLoader;
import com.caldemex.component.media.ImageInfo;
import com.caldemex.component.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public final class AlbumListAdapter extends BaseAdapter {
    private LayoutInflater inflater = (LayoutInflater)InstaFrameApp.getAppContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

    /**
     * List of BucketInfo; it may be null if a loader returns null, and getCount and getItem treat
     * that as empty.
     */
    private List images = new ArrayList();

    /**
     * Cover thumbnail edge in pixels; the constructor overwrites the default 50 with a dimension
     * resource.
     */
    private int thumbSize = 50;

    public final void reload(boolean picOnly) {
        List allImages;
        // picOnly selects loadPictureBuckets, otherwise loadBuckets runs; either result replaces
        // the list without notifying the view.
        if (picOnly) {
            Log.e("msc", String.valueOf(picOnly));
            allImages = MediaLoader.loadPictureBuckets(InstaFrameApp.getAppContext());
        } else {
            Log.e("msc", String.valueOf(picOnly));
            allImages = MediaLoader.loadBuckets(InstaFrameApp.getAppContext());
        }
        this.images = allImages;

    }

    final List getAllImages() {
        Log.e("AlbumListAdapter", "getAllImages");
        List allImage = new ArrayList();
        for (int i = 0; i < this.images.size(); i++) {
            // An album whose photos list is null makes addAll throw, and the catch skips that
            // album and goes on with the next one.
            try {
                allImage.addAll(((BucketInfo) this.images.get(i)).photos);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return allImage;
    }

    public AlbumListAdapter() {
        this.thumbSize = (int) InstaFrameApp.getAppContext().getResources().getDimension(R.dimen.dg);
        List buckets = MediaLoader.getBuckets();
        this.images = buckets;
        // With no cached buckets, the adapter loads all buckets itself.
        if (buckets == null) {
            Log.e("msc", " onResume false");
            this.reload(false);
        }
    }

    public final int getCount() {
        if (this.images == null || this.images.size() <= 0) {
            return 0;
        }
        return this.images.size();
    }

    public final Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, and getView checks for that
        // null.
        return this.images == null || this.images.size() <= 0 ? null : position >= this.images
                .size() ? null : this.images.get(position);
    }

    public final long getItemId(int position) {
        return (this.images == null || this.images.size() <= 0) ? 0 : (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            convertView = this.inflater.inflate(R.layout.cw, null);
        }
        AsyncImageView thumbnail = (AsyncImageView) convertView.findViewById(R.id.ma);
        TextView count = (TextView) convertView.findViewById(R.id.mc);
        TextView title = (TextView) convertView.findViewById(R.id.mb);
        TextView path = (TextView) convertView.findViewById(R.id.md);
        BucketInfo album = (BucketInfo) getItem(position);
        if (album != null) {
            title.setText(album.bucketName);
            count.setText("(" + album.photoCount + ")");
            // The folder shown is the directory part of the cover image's path.
            path.setText(ImageInfo.getDirectory(album.coverImage.path));
            thumbnail.setImageSize(this.thumbSize, this.thumbSize);
            thumbnail.setAdjustViewBounds(false);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.resetImage();
            thumbnail.loadImage(album.coverImage.path);
        } else {
            this.notifyDataSetChanged();
        }
        return convertView;
    }
}
