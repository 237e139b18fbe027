/*
 * Handles events for each emoji sticker created by StickerItemClickListener. A click removes the
 * sticker, a press selects it, a release brings it to the front, and a tap clears the activity's
 * isParentClick flag.
 */
package com.LorreLio.instaframe.activity;

import android.util.Log;
import android.view.View;

import com.LorreLio.instaframe.widget.StickerActionCallback;
import com.LorreLio.instaframe.widget.StickersView;

final class StickerViewListener implements StickerActionCallback {
    private StickerItemClickListener owner;

    StickerViewListener(StickerItemClickListener parent) {
        owner = parent;
    }

    @Override
    public void onStickerClicked(StickersView v) {
        owner.activity.frame_context.removeSticker(v);
        // Removing the last sticker refreshes the menu, the reverse of the first-sticker check
        // when adding.
        if (owner.activity.frame_context.getStickerCount() == 0) {
            owner.activity.updatemenu();
        }
    }

    @Override
    public void onStickerTapped() {
        Log.e("emoji", "onClick");
        // With the flag cleared, PhotoExchangeListener absorbs the next frame click while the
        // current sticker is enabled.
        owner.activity.isParentClick = false;
    }

    @Override
    public void onStickerReleased(View v) {
        owner.activity.frame_context.bringChildToFront(v);
        Log.e("emoji", "editableChange");
    }

    @Override
    public void onStickerPressed(View v) {
        Log.e("emoji", "requestEditable");
        owner.activity.frame_context.selectChild(v);
    }
}
