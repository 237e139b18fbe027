/*
 * Accepts a share intent, marks the activity busy, shows the dimmed g_ overlay and, 250 ms later,
 * runs ShareRunnable through the activity's event handler to carry out the share.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.widget.ShareIntentCallback;

 final class ShareIntentListener implements ShareIntentCallback {
		final EditFrameActivity activity;
		Intent intent;
		
		ShareIntentListener(EditFrameActivity act) 
		{
			activity=act;
		}
		@Override
		public final boolean handleIntent(Intent i) {

			// mMakingImg acts as a busy flag. A share that arrives while it is set is dropped, yet
			// still reported as handled by returning true.
			if(activity.mMakingImg==false)
			{
				activity.mMakingImg=true;
			}
			else return true;
			
			intent=i;
			LinearLayout layout = (LinearLayout) activity.findViewById(R.id.g_);
			// 0xaf000000 is black at alpha 0xaf (175 of 255), about 69 percent opaque.
			layout.setBackgroundColor(0xaf000000);
			layout.setVisibility(View.VISIBLE);
			activity.mEventHandler.postDelayed(new ShareRunnable(this), 250);
            return true;
		}
		
	};
