/*
 * RecyclerView adapter for the activity's popup menu, which holds exactly one row.
 */
package com.LorreLio.instaframe.lockscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.AppUtils;

final class TurnOffAdapter extends RecyclerView.Adapter<TurnOffViewHolder> {

    final NewCthulhuActivity activity;

    TurnOffAdapter(NewCthulhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(final TurnOffViewHolder holder, final int position) {
        // getItemCount is 1, so position 0 is the only row and its label is always set to "Turn
        // off".
        if (position == 0) {
            holder.label.setText("Turn off");
        }
    }

    @Override
    public final TurnOffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = AppUtils.inflate(R.layout.c9);
        final TurnOffViewHolder viewHolder = new TurnOffViewHolder(itemView);
        // The listener keeps this adapter and the row's holder, reaching the activity through the
        // adapter's activity field when clicked.
        itemView.setOnClickListener(new TurnOffItemClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }
}
