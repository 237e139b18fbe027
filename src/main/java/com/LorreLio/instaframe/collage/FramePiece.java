package com.LorreLio.instaframe.collage;

import android.graphics.BitmapFactory;

import com.LorreLio.instaframe.app.InstaFrameApp;

/**
 * Frame piece drawable with its clockwise turn in degrees (size), its mirror code (rotation: 1
 * left to right, 2 top to bottom) and decoded bounds
 */

public final class FramePiece {

    /**
     * Filled by a bounds-only decode: outWidth and outHeight are set, but no pixels are kept.
     */
    public BitmapFactory.Options bounds;
    public int resourceId;
    public int rotation;
    public int size;

    public FramePiece(int id, int side, int rotation) {
        this.rotation = 0;
        this.bounds = new BitmapFactory.Options();
        this.size = side;
        this.rotation = rotation;
        this.resourceId = id;
        this.bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds true this call returns null and fills only the bounds. The app
        // context must be available when a piece is constructed.
        BitmapFactory.decodeResource(InstaFrameApp.getAppContext().getResources(), this.resourceId, this.bounds);
    }
}
