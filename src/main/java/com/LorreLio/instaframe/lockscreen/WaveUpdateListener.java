/*
 * Animator update listener that calls WaveLayout.startWaveAnimation on every animation update.
 */
package com.LorreLio.instaframe.lockscreen;

import android.animation.ValueAnimator;

final class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		private WaveLayout layout;

		WaveUpdateListener(WaveLayout layout) {
				this.layout = layout;
		}

		@Override
		public final void onAnimationUpdate(ValueAnimator animation) {
				layout.startWaveAnimation();
		}
}
