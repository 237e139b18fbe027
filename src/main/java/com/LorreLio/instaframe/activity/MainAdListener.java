/*
 * Tracks the home banner's state in MainActivity's flags. When ads run out it clears mfAdReceived
 * and hides view R.id.gf. When an ad is ready it marks it as both requested and received and turns
 * mfShowAd on.
 */
package com.LorreLio.instaframe.activity;

import android.util.Log;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.ads.AdStateListener;

// Ad state listener of the main screen
final class MainAdListener implements AdStateListener
{
	private MainActivity activity;
	
	MainAdListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onAdsExhausted()
	{
		activity.mfAdReceived = false;
		Log.e("XXX", "onFailedToReceiveAd");
		
		// hide the ad container
		activity.findViewById(R.id.gf).setVisibility(View.GONE);
	}
	
	
	@Override
	public final void onAdReady()
	{
		activity.mfAdRequested = true;
		activity.mfAdReceived = true;
		if(!activity.mfShowAd)
		{
			activity.mfShowAd = true;
		}
		
		Log.d("XXX", "onReceiveAd ok: " + AdManager.getHomeBannerAd().toString());
	}
}
