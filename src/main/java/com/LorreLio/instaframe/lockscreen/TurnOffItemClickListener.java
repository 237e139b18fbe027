/*
 * Handles a click on a popup row. The popup window is always dismissed first, and only the row at
 * adapter position 0 goes on to the activity's alterTurnOff.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.View;

final class TurnOffItemClickListener implements View.OnClickListener {

    private TurnOffAdapter adapter;
    private TurnOffViewHolder holder;

    TurnOffItemClickListener(TurnOffAdapter adapter, TurnOffViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.mPopupWindow.dismiss();
        if (holder.getAdapterPosition() == 0) {
            adapter.activity.alterTurnOff();
        }
    }
}
