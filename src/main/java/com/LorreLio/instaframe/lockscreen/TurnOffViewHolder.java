/*
 * Holds the label TextView of one popup row, looked up once by id when the holder is created, so
 * binding needs no further search.
 */
package com.LorreLio.instaframe.lockscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

final class TurnOffViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public TurnOffViewHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.l3);
    }
}
