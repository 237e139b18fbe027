/*
 * Events a StickersView listener receives: a tap, the press and release of a view, and a click.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

public interface StickerActionCallback
{

    public abstract void onStickerTapped();
    
    //按住时:
    void onStickerPressed(View v);
    
    void onStickerReleased(View v);
    
    void onStickerClicked(StickersView sv);

}
