package com.caldemex.component.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

/** A looping animation of decoded bitmap frames. */
public final class FrameAnimationDrawable extends AnimationDrawable {

    public FrameAnimationDrawable() {
        setOneShot(false);
    }

    /** Adds a frame shown for delay milliseconds. */
    public final void addBitmapFrame(Bitmap bitmap, int delay) {
        addFrame(new BitmapDrawable(bitmap), delay);
    }
}
