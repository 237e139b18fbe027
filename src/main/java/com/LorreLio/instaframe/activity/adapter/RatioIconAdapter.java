/*
 * Adapter that shows a scaled icon per position instead of text. The position picks a drawable
 * through getIconResource. The closed view and the drop-down rows are both built by createItemView
 * and differ only in background color. Icons are decoded in RGB_565 and scaled to half the row
 * height.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.image.BitmapUtils;

import java.util.List;

public final class RatioIconAdapter extends ArrayAdapter {
    /**
     * One tenth of the screen height, fixed when the class loads: a 1920 pixel screen gives 192.
     */
    private static int thumbSize = InstaFrameApp.getScreenHeight() * 100 / 1000;
    private List items;

    public RatioIconAdapter(Context context, List items) {
        super(context, R.array.a, items);
        // Keeps its own reference to the list for getItem.
        this.items = items;
    }

    public static int getIconResource(int index) {
        int resId;
        // Positions 0 to 7 each map to their own drawable. Any other index, negative ones
        // included, falls back to the icon for position 0.
        switch (index) {
            case 0:
                resId = R.drawable.pn;
                break;
            case 1:
                resId = R.drawable.pq;
                break;
            case 2:
                resId = R.drawable.pm;
                break;
            case 3:
                resId = R.drawable.po;
                break;
            case 4:
                resId = R.drawable.pk;
                break;
            case 5:
                resId = R.drawable.pp;
                break;
            case 6:
                resId = R.drawable.pr;
                break;
            case 7:
                resId = R.drawable.pl;
                break;
            default:
                resId = R.drawable.pn;
        }
        return resId;
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createItemView(position, convertView, true);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        return this.createItemView(position, convertView, false);
    }

    private View createItemView(int position, View convertView, boolean dropDown) {
        ImageView itemView;
        // A recycled view is cast to ImageView, which holds because this method makes every view
        // it returns.
        if (convertView == null) {
            itemView = new ImageView(getContext());
        } else {
            itemView = (ImageView) convertView;
        }

        int resId = getIconResource(position);
        // Row height is three quarters of thumbSize and width is one and a half times the height.
        // For example, thumbSize 192 gives a height of 144, a width of 216 and a 72 pixel icon.
        int height = thumbSize * 3 / 4;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = height * 3 / 2;
        params.height = height;
        itemView.setLayoutParams(params);
        int halfSize = height / 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The resource is decoded again on every call. RGB_565 uses two bytes per pixel and drops
        // alpha.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), resId, options);
        // CENTER draws the bitmap at its own size in the middle of the larger view, without
        // further scaling.
        itemView.setScaleType(ImageView.ScaleType.CENTER);
        bitmap = BitmapUtils.scaleBitmap(bitmap, halfSize, halfSize);
        itemView.setImageBitmap(bitmap);
        // Drop-down rows use one background color and the closed view another.
        if (dropDown) {
            itemView.setBackgroundColor(this.getContext().getResources().getColor(R.color.ai));
        } else {
            itemView.setBackgroundColor(this.getContext().getResources().getColor(R.color.d5));
        }
        return itemView;
    }

    public final Object getItem(int position) {
        // Returns the string at position from the list given to the constructor.
        return (String) this.items.get(position);
    }
}
