/*
 * Tints a view while a finger is down on it. The tint clears on release or when the finger moves
 * outside the view.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.LorreLio.instaframe.utils.SystemUtils;

import java.lang.ref.WeakReference;

public final class PressHighlightTouchListener implements View.OnTouchListener {
  private boolean pressed = false;
  
  /**
   * Weak, so the listener does not keep the view alive, and the code checks for null before each
   * use.
   */
  private WeakReference viewRef;
  
  public PressHighlightTouchListener(View paramView) { this.viewRef = new WeakReference(paramView); }
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    // The pressed flag makes repeated events set the color only once.
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN && !this.pressed) {
      if (this.viewRef.get() != null)
        ((View)this.viewRef.get()).setBackgroundColor(1073741823); 
      this.pressed = true;
    } 
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP && this.pressed) {
      if (this.viewRef.get() != null)
        ((View)this.viewRef.get()).setBackgroundColor(Color.TRANSPARENT); 
      this.pressed = false;
    } 
    // Uses raw screen coordinates, so a finger that slides off the view clears the tint before
    // ACTION_UP.
    if (!SystemUtils.isPointInView(paramMotionEvent.getRawX(), paramMotionEvent.getRawY(), (View)this.viewRef.get()) && this.pressed) {
      if (this.viewRef.get() != null)
        ((View)this.viewRef.get()).setBackgroundColor(Color.TRANSPARENT); 
      this.pressed = false;
    } 
    // Returning false leaves the event unconsumed, so the view's own touch and click handling
    // still run.
    return false;
  }
}
