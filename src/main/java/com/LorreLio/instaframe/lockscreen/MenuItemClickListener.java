/*
 * Row click handler for the lock menu: it always closes the activity's popup first, then for the
 * row at adapter position 0 asks the activity to confirm turning the lock screen off.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
    private LockMenuAdapter adapter;
    private MenuViewHolder holder;

    MenuItemClickListener(LockMenuAdapter lockMenuAdapter, MenuViewHolder menuViewHolder) {
        this.adapter = lockMenuAdapter;
        this.holder = menuViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.mPopupWindow.dismiss();
        if (this.holder.getAdapterPosition() == 0) {
            this.adapter.activity.alterTurnOff();
        }
    }
}
