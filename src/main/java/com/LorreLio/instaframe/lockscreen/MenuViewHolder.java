/*
 * Holds one menu row and keeps its text label, looked up once by id l3, so binding sets text
 * without a new lookup.
 */
package com.LorreLio.instaframe.lockscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

final class MenuViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public MenuViewHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.l3);
    }
}
