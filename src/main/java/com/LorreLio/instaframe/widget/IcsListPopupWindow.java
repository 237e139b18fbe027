package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A list shown in a popup under an anchor view. It re-shows itself when the adapter's data
 * change and grows to fit once the list is touched or scrolled.
 */
final class IcsListPopupWindow {
    final PopupWindow popup;
    final ListView dropDownList;
    final Handler handler = new Handler();
    final Runnable resizePopupRunnable = new PopupShowRunnable(this, (byte) 0);
    int maxVisibleItems = Integer.MAX_VALUE;
    private final View anchor;

    IcsListPopupWindow(Context context, View anchor, ListAdapter adapter) {
        this.anchor = anchor;
        popup = new PopupWindow(context);
        dropDownList = new ListView(context);
        dropDownList.setAdapter(adapter);
        adapter.registerDataSetObserver(new PopupDataSetObserver(this, (byte) 0));
        dropDownList.setOnTouchListener(new PopupDelayedTouchListener(this, (byte) 0));
        dropDownList.setOnScrollListener(new PopupScrollListener(this, (byte) 0));
        popup.setContentView(dropDownList);
        popup.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
    }

    final boolean isShowing() {
        return popup.isShowing();
    }

    final boolean isInputMethodNotNeeded() {
        return popup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
    }

    final void show() {
        if (popup.isShowing())
            popup.update(anchor, -1, -1);
        else
            popup.showAsDropDown(anchor);
    }

    final void dismiss() {
        handler.removeCallbacks(resizePopupRunnable);
        popup.dismiss();
    }
}
