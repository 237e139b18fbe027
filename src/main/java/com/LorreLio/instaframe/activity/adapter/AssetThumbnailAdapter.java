/*
 * Supplies the border thumbnail cells for a list or grid: one cell per border preset, plus an
 * optional leading recommend cell when the app's recommend mode is non-zero. Preset cells are
 * AsyncImageViews that show an asset PNG, chosen by preset index, over that preset's background
 * color. The recommend cell is an ExtendImage whose click hands its query to RecommendClick, which
 * reads this adapter's context.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.collage.BorderPresets;
import com.seldezo.extendlibrary.widget.ExtendImage;
import com.caldemex.component.widget.AsyncImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The border thumbnail adapter
 *
 */
public final class AssetThumbnailAdapter extends BaseAdapter
{
    Context context = null;
    private boolean hasRecommend;

    private String[] assetNames;

    /**
     * Require one parameters to initialize thumbnail adapter
     * @param context: the activity
     */
    public AssetThumbnailAdapter(Context context){
        this.context = context;
        // Fixed at construction, so a recommend mode that changes later does not alter the count
        // or layout of an existing adapter.
        hasRecommend = AppState.getRecommendMode() != 0;

        try {
            // getView uses only the number of entries, as a bound; if listing fails the array
            // stays null.
            assetNames = context.getAssets().list("thumbbd1");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final boolean isRecommendEnabled() {
        return hasRecommend;
    }


    @Override
    public int getCount() {
        // The recommend cell adds one position ahead of the presets, so 12 presets give 13 cells.
        return hasRecommend ? BorderPresets.getCount() + 1 : BorderPresets.getCount();
    }


    @Override
    public Object getItem(int position) {
        // Looks up by the raw position, without the one-cell shift that getView applies for the
        // recommend cell.
        if(null != assetNames && assetNames.length >  0)
            return assetNames[position];
        else
            return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    // create a new ImageView for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        // Views are built when nothing is recycled; a recycled view is replaced by a freshly built one.
        if (convertView == null) {
            if(hasRecommend && position == 0) {
                imageView = new ExtendImage(context);
                ((ExtendImage) imageView).setData(context.getResources().getString(R.string.eg));
                // The query is read back from the view, so the click listener gets whatever
                // ExtendImage stores for the string resource.
                String query = ((ExtendImage) imageView).getData();
                imageView.setLayoutParams(new AbsListView.LayoutParams(AppConfig.scaledHeight80, AppConfig.scaledHeight80));
                imageView.setOnClickListener(new RecommendClick(this, query));
            }
            else
            {
                // Shifts to a preset index so that preset 0 follows the recommend cell: with
                // recommend on, position 3 shows preset 2 and asset thumbbd1/2.png.
                if(hasRecommend)
                    position -= 1;

                // if it's not recycled, initialize some attributes
                imageView = new AsyncImageView(context);

                imageView.setAdjustViewBounds(false);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                ((AsyncImageView) imageView).resetImage();
                ((AsyncImageView) imageView).setImageSize(AppConfig.scaledHeight80, AppConfig.scaledHeight80);
                // Presets past the number of asset entries get no bitmap and show only their
                // background color.
                if(position < assetNames.length) {
                    try {
                        // The file name comes from the index, not from assetNames, so the assets
                        // must be named 0.png, 1.png and so on.
                        String strName = "thumbbd1" + File.separatorChar + position + ".png";
                        InputStream stream = context.getAssets().open(strName);
                        Bitmap bitmap = BitmapFactory.decodeStream(stream);
                        imageView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The color is set for every preset cell, whether or not a bitmap was decoded.
                imageView.setBackgroundColor(BorderPresets.getPreset(position).color);
                imageView.setLayoutParams(new AbsListView.LayoutParams(AppConfig.scaledHeight80, AppConfig.scaledHeight80));
            }
        } else {
            imageView = (ImageView) getView(position, null, parent);
        }

        return imageView;
    }
}
