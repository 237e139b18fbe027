/*
 * Holds RecyclerView child views looked up by a row type: type 1 finds five thumbnails, type 2 a
 * RelativeLayout and type 3 a content view, while any other type looks up nothing.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.LorreLio.instaframe.R;

public final class AlbumItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only the fields for the constructor's type are set and the rest stay null, so callers must
     * read only the fields that match that type.
     */
    RelativeLayout layout;
    ImageView thumbnail1;
    ImageView thumbnail2;
    ImageView thumbnail3;
    ImageView thumbnail4;
    ImageView thumbnail5;
    View contentView;

    public AlbumItemViewHolder(View rootView, int type) {
    	super(rootView);
        Log.e("msc", type + " ");
        switch (type) {
            case 1:
                thumbnail1 = (ImageView) rootView.findViewById(R.id.he);
                thumbnail2 = (ImageView) rootView.findViewById(R.id.hi);
                thumbnail3 = (ImageView) rootView.findViewById(R.id.hj);
                thumbnail4 = (ImageView) rootView.findViewById(R.id.ku);
                thumbnail5 = (ImageView) rootView.findViewById(R.id.hk);
                break;
            case 2:
                layout = ((RelativeLayout) rootView.findViewById(R.id.i6));
                break;
            case 3:
                contentView = rootView.findViewById(R.id.ju);
                break;
        }
    }
}
