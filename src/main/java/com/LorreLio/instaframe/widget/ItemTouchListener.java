/*
 * Callbacks for touches on framed items; in this code the gesture dispatcher calls onItemTouchUp,
 * onTouchDown and onTouchUp, and the sticker animation sends onPositionChanged(-1).
 */
package com.LorreLio.instaframe.widget;

import android.view.MotionEvent;
import android.view.View;

public interface ItemTouchListener {

    public void onTouchDown(MotionEvent event);

    public void onTouchUp(MotionEvent event);

    public void onDragCancel();

    public void onPositionChanged(int position);

    public void onItemTouchDown(View view, int position, MotionEvent event);

    public void onItemTouchUp(View view, int position, MotionEvent event);

    public void onItemClick(View view, int position);

    public void onItemLongPress(View view, int position);
}
