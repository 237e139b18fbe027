/*
 * RecyclerView adapter in which a list of string keys decides each row's view type, and so its
 * layout and binding. It starts as a save row followed by a pro row. addAdsItem can insert an ad
 * row at index 1, and setPreviewBitmap redraws row 0 with a thumbnail. The save row's click
 * listeners and the pro row's listener each receive this adapter, so they can read shareText and
 * the context.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdManager;

import java.util.ArrayList;
import java.util.List;

public final class CollageOptionsAdapter extends RecyclerView.Adapter {
    final Context context;
    private Bitmap previewBitmap;
    /**
     * Starts empty, is replaced through setShareText, and is package-visible for the listeners in
     * this package.
     */
    String shareText = "";
    private List items;

    public CollageOptionsAdapter(Context context) {
        this.context = context;

        this.items = new ArrayList();
        this.items.add("item_save");
        this.items.add("item_pro");
    }

    @Override
    public final int getItemCount() {
        // A null or empty list gives 0 rows.
        return this.items != null && this.items.size() > 0 ? this.items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int TYPE) {
        View view = null;
        // Types 1, 2 and 3 each inflate their own layout. The holder is then built with the same
        // type value.
        switch(TYPE) {
            case 1:
            {
                view = LayoutInflater.from(this.context).inflate(R.layout.c2, parent, false);
                break;
            }
            case 2:
            {
                view = LayoutInflater.from(this.context).inflate(R.layout.c4, parent, false);
                break;
            }
            case 3:
            {
                view = LayoutInflater.from(this.context).inflate(R.layout.c3, parent, false);
                break;
            }
        }
        return new AlbumItemViewHolder(view, TYPE);
    }

    @Override
    public final int getItemViewType(int position) {
        String item = (String)this.items.get(position);
        // Keys map to types: "item_save" is 1, "item_ads" is 2 and "item_pro" is 3. Any other key
        // gives 0.
        int type = 0;
        if (item.equals("item_save")) {
            type = 1;
        } else if (item.equals("item_ads")) {
            type = 2;
        } else if (item.equals("item_pro")) {
            type = 3;
        }
        return type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumItemViewHolder albumItemViewHolder = (AlbumItemViewHolder)holder;
        switch(albumItemViewHolder.getItemViewType()) {
            case 1:
            {
                // New listeners are created on every bind. The preview image is set only once a
                // bitmap exists; until then the layout's own image stays.
                albumItemViewHolder.thumbnail2.setOnClickListener(new FileActionClickListener(this, context));
                albumItemViewHolder.thumbnail3.setOnClickListener(new PathActionClickListener(this, context));
                albumItemViewHolder.thumbnail5.setOnClickListener(new ShareClickListener(this, context));
                albumItemViewHolder.thumbnail4.setOnClickListener(new FileExportClickListener(this, context));
                if (this.previewBitmap != null) {
                    albumItemViewHolder.thumbnail1.setImageBitmap(this.previewBitmap);
                }
                break;
            }
            case 2:
            {
                // The native ad is shown only if its source already has one loaded; otherwise the
                // row is bound with nothing.
                if (AdManager.getSaveNativeAdSource().hasLoadedAd()) {
                    Log.e("msc", "show ads");
                    AdManager.getSaveNativeAdSource().showNextAd(context, albumItemViewHolder.layout);
                }
                break;
            }
            case 3:
            {
                // This is the last case, so it needs no break.
                albumItemViewHolder.contentView.setOnClickListener(new ShowDialogClickListener(this));
            }
        }
    }

    public final void addAdsItem(String item) {
        // Inserting at index 1 puts the row after the save row, so [save, pro] becomes [save, ads,
        // pro]. notifyItemInserted updates just that slot. The key must be "item_ads" to get the
        // ad layout.
        this.items.add(1, item);
        Log.e("msc", "add ads");
        this.notifyItemInserted(1);
    }

    public final void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public final void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
        // Only position 0 is redrawn, which is the save row while nothing is inserted before it.
        this.notifyItemChanged(0);
    }
}
