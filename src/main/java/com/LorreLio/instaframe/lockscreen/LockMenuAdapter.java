/*
 * Adapter for the lock screen's overflow menu list. It reports one row, inflates each row from
 * layout c9 and gives it a MenuItemClickListener that holds the row's holder.
 */
package com.LorreLio.instaframe.lockscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.AppUtils;

final class LockMenuAdapter extends RecyclerView.Adapter {
    final CthulhuActivity activity;

    LockMenuAdapter(CthulhuActivity cthulhuActivity) {
        this.activity = cthulhuActivity;
    }

    @Override
    public final int getItemCount() {
        // With a count of 1 only position 0 exists, so the one row bound is 'Turn off', the row
        // MenuItemClickListener acts on.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = AppUtils.inflate(R.layout.c9);
        MenuViewHolder menuViewHolder = new MenuViewHolder(view);
        // The listener keeps the holder rather than a fixed position, so it reads the adapter
        // position at click time.
        view.setOnClickListener(new MenuItemClickListener(this, menuViewHolder));
        return menuViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        if (position == 0) {
            menuViewHolder.label.setText("Turn off");
        } else if (position == 1) {
            menuViewHolder.label.setText("About");
        }
    }
}
