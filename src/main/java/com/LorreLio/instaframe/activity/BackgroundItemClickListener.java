/*
 * Applies a tapped colour swatch as the collage background. It counts one unsaved change, stores
 * the swatch index, and sends the swatch colour to both the activity's background and the frame
 * container.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.activity.adapter.ColorSwatchAdapter;

final class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    private EditFrameActivity activity;

    BackgroundItemClickListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.munSavedOp++;
        activity.mColorIndex = arg2;
        activity.updatecontext_bakground(ColorSwatchAdapter.getColor(arg2));
        activity.frame_context.setFrameColor(ColorSwatchAdapter.getColor(arg2));
    }
}
