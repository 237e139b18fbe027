/*
 * Handles events for text stickers. Taps alternate between arming and opening the text editor, a
 * click removes the sticker, a press selects it, and a release brings it to the front.
 */
package com.LorreLio.instaframe.activity;

import android.util.Log;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.widget.StickerActionCallback;
import com.LorreLio.instaframe.widget.StickersView;

final class TextStickerListener implements StickerActionCallback {
    private EditFrameActivity activity;
    /**
     * Set by an odd-numbered tap and cleared by the tap after it, so every second tap opens the
     * editor. There is no time limit between the two taps.
     */
    private boolean pendingTextClick;

    TextStickerListener(EditFrameActivity parent) {
        activity = parent;
        pendingTextClick = false;
    }

    @Override
    public void onStickerClicked(StickersView v) {
        // Unlike emoji sticker removal, no menu refresh follows when the count reaches zero.
        activity.frame_context.removeSticker(v);
    }

    @Override
    public void onStickerTapped() {
        Log.e("text", "Stickers Click");
        activity.isParentClick = false;
        if (pendingTextClick) {
            activity.startTextActivity(activity.findViewById(R.id.k2), true);
            pendingTextClick = false;
        } else {
            pendingTextClick = true;
        }
    }

    @Override
    public void onStickerReleased(View v) {
        Log.e("text", "editableChange   editable = true");
        activity.frame_context.bringChildToFront(v);
    }

    @Override
    public void onStickerPressed(View v) {
        Log.e("text", "requestEditable");
        activity.frame_context.selectChild(v);
    }
}
