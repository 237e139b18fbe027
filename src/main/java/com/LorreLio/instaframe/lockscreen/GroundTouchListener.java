/*
 * Lets the user drag the activity's mGround view vertically, never below Y 0, starting only when
 * the finger lands at or below LOCK_OPEN_OFFSET_VALUE in the touched view. Moves shift the view by
 * the finger's travel from its starting Y. On release the last position is applied again, X is
 * reset to 0 and the position is handed to optimizeForground.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.MotionEvent;
import android.view.View;

final class GroundTouchListener implements View.OnTouchListener {

		private NewCthulhuActivity activity;
		private float downY;
		private float groundStartY;
		private float groundY;
		private boolean dragging;
		private int deltaY;

		GroundTouchListener(NewCthulhuActivity activity) {
				this.activity = activity;
				this.downY = 0.0f;
				this.groundStartY = 0.0f;
				this.groundY = 0.0f;
				this.dragging = false;
				this.deltaY = 0;
		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN: {
								downY = event.getY();
								activity.mTouchX = event.getRawX();
								groundStartY = activity.mGround.getY();
								// Touches above the offset never start a drag, so their moves
								// return false and are not consumed.
								if (downY >= this.activity.LOCK_OPEN_OFFSET_VALUE) {
										dragging = true;
								}
								break;
						}
						case MotionEvent.ACTION_UP: {
								if (dragging) {
										activity.mGround.setY(groundY);
										activity.mGround.setX(0);
										activity.optimizeForground(groundY);
								}
								// Every up resets the fields, whether or not a drag ran, so the
								// next gesture starts from zero.
								dragging = false;
								downY = 0.0f;
								groundStartY = 0.0f;
								deltaY = 0;
								groundY = 0.0f;
								break;
						}
						case MotionEvent.ACTION_MOVE: {
								if (dragging) {
										deltaY = (int) (event.getRawY() - downY);
										if (activity.mGround.getY() <= 0f) {
												activity.mGround.setY((int) (groundStartY + deltaY));
												// Clamps at 0: starting at -300, a delta of 120
												// gives -180, while a delta of 400 would give 100
												// and is pulled back to 0.
												if (activity.mGround.getY() > 0) {
														activity.mGround.setY(0);
												}
												groundY = activity.mGround.getY();
										}
								} else {
										return false;
								}
								break;
						}
						default: {
								break;
						}
				}
				return true;
		}
}
