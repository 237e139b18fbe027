/*
 * Adds the tapped sticker from the asset list to the collage, up to 16 stickers. At 16 or more, a
 * short toast is shown instead. Each new sticker is a square view with its own
 * StickerViewListener, and adding the first one refreshes the menu.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AssetStickerAdapter;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.widget.StickersView;

final class StickerItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * This field is package-visible so each StickerViewListener can reach the activity through its
     * owner.
     */
    final EditFrameActivity activity;

    StickerItemClickListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        if (activity.frame_context.getStickerCount() >= 16)
            Toast.makeText(activity.getApplicationContext(),
                    R.string.cl,
                    Toast.LENGTH_SHORT).show();
        else {
            String key = null;
            final StickersView newSticker = new StickersView(
                    activity.getApplicationContext());
            // Each sticker gets a fresh callback, which removes the sticker on click and refreshes
            // the menu when the count drops to 0.
            newSticker.setListener(new StickerViewListener(this));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.width = AppConfig.scaledWidth200;
            params.height = AppConfig.scaledWidth200;
            newSticker.showImage(AssetStickerAdapter.getAssetPath(arg2));
            key = AssetStickerAdapter.getFolderKey(arg2);
            AnalyticEvent.logEvent(activity, "sticker_use_" + key);
            activity.frame_context.addSticker(newSticker, params);
            // Only the change from zero to one sticker refreshes the menu, matching the reverse
            // check on removal.
            if (activity.frame_context.getStickerCount() == 1) {
                activity.updatemenu();
            }
            // The static mCurEmojiItem receives the list position, which
            // PhotoExchangeListener.onItemClick passes to getStickerAt.
            EditFrameActivity.mCurEmojiItem = arg2;
        }
    }
}
