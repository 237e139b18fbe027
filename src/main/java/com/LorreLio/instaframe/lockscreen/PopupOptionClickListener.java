/*
 * Click handler that forwards each click to the activity's popupOption method, through
 * SafeClickListener.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class PopupOptionClickListener extends SafeClickListener{

		private NewCthulhuActivity activity;

		PopupOptionClickListener(NewCthulhuActivity activity) {
				this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
				activity.popupOption();
		}
}
