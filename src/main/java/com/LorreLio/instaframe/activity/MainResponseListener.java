/*
 * Applies the server's JSON switch reply on the main screen. Only code 1 lets data.hasAdvertise
 * choose the recommend mode: "1" keeps mode 0. "2" and "3" set open or closed mode, switch the
 * frame pager to 12 frames in 4 columns, rebuild it from page 0 and show the recommendation area.
 */
package com.LorreLio.instaframe.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the server response that switches ads and recommendations
final class MainResponseListener implements Response.Listener
{
	private MainActivity activity;
	
	MainResponseListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(Object object)
	{
		JSONObject response = (JSONObject) object;
		
		Log.d("MainActivity", response.toString());
		try{
			
			int code = response.getInt("code");
			// The mode is reset before the code check, so an error code or a missing later field
			// leaves it at 0.
			AppState.setRecommendMode(0);
			if(code == 1) {
				// getJSONObject throws rather than returning null, so a missing data object goes
				// to the catch below.
				JSONObject dataobj = response.getJSONObject("data");
				if(dataobj != null)
				{
					String hasAdvertise = dataobj.getString("hasAdvertise");
					String marketUrl = dataobj.getString("marketUrl");
					Log.d("MainActivity","switch: " + hasAdvertise + ", url:" + marketUrl);
					
					if(hasAdvertise.equals("1")) {
						// nothing to change
					} else if (hasAdvertise.equals("2")) {
						
						AppState.setRecommendMode(CommonUtil.TYPE_OPEN);
						
						MainActivity.PAGE_SIZE = 12;
						MainActivity.PAGE_CLOUMN = 4;
						activity.initViewPager(0);
						// The indicator is notified after the pager is rebuilt, so it redraws for
						// the new page count.
						activity.framePattenIndicator.notifyDataSetChanged();
						
						activity.mLayoutRecommend.setVisibility(View.VISIBLE);
						
						marketUrl = dataobj.getString("potoMarketUrl");
						// An empty URL leaves the current package value unchanged.
						if(!TextUtils.isEmpty(marketUrl)){
							CommonUtil.PHOTO_SELFIE_PACKAGE = marketUrl;
						}
					} else if (hasAdvertise.equals("3")) {
						AppState.setRecommendMode(CommonUtil.TYPE_CLOSE);
						
						MainActivity.PAGE_SIZE = 12;
						MainActivity.PAGE_CLOUMN = 4;
						activity.initViewPager(0);
						activity.framePattenIndicator.notifyDataSetChanged();
						
						activity.mLayoutRecommend.setVisibility(View.VISIBLE);
						
						marketUrl = dataobj.getString("potoMarketUrl");
						if(!TextUtils.isEmpty(marketUrl)){
							CommonUtil.PHOTO_SELFIE_PACKAGE = marketUrl;
						}
						// Only mode "3" also takes selfieMarketUrl, under the same empty-value
						// rule.
						marketUrl = dataobj.getString("selfieMarketUrl");
						if(!TextUtils.isEmpty(marketUrl)){
							CommonUtil.PHOTO_PACKAGE = marketUrl;
						}
					}
				}
			} else {
				Log.e("MainActivity","poto request err code: "+code);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
