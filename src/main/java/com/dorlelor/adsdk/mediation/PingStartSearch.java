/*
 * Fetches keyword search ads. The constructor builds the request URL from the keyword once, and
 * loadAd issues a GET through the shared RequestManager whose response is parsed into SearchItem
 * objects and handed to the listener. The response also carries a search page URL, which is stored
 * in preferences. Other methods open SearchResultActivity for a custom keyword and wire click and
 * impression tracking for single items. Unlike the other mediation classes it requests no ad
 * config, and startLoad ignores its flag.
 */
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.dorlelor.adsdk.SearchResultActivity;
import com.dorlelor.adsdk.listener.SearchAdsListener;
import com.dorlelor.adsdk.model.SearchItem;
import com.dorlelor.adsdk.network.UrlBuilder;
import com.dorlelor.adsdk.network.request.AdDataRequest;
import com.dorlelor.adsdk.network.utils.NetworkError;
import com.dorlelor.adsdk.network.utils.Response;
import com.dorlelor.adsdk.utils.AdLog;
import com.dorlelor.adsdk.utils.PrefsUtils;
import com.dorlelor.adsdk.utils.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PingStartSearch extends BaseMediation {
	static final String TAG = PingStartSearch.class.getSimpleName();
	private String searchUrl;
	Context mContext;
	SearchAdsListener searchListener;
	/**
	 * The URL is fixed at construction, so searching for a different keyword needs a new instance.
	 */
	public PingStartSearch(Context context,String keyword) {
		mContext = context;
		searchUrl = resolveSearchUrl(context, keyword);
	}
	public void setAdListener(SearchAdsListener listener){
		this.searchListener = listener;
	}
	public void loadAd(){
		startLoad(true);
	}
	private String resolveSearchUrl(Context context,String keyword) {
		return UrlBuilder.buildSearchUrl(context, keyword);
	}
	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an Activity, and
	 * Android refuses to start an activity from such a context without it.
	 */
	public void searchCustomKeyword(Context context,String customKeyword){
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra("keyword", customKeyword);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * The new click listener replaces any listener already on the target; the item handles its own
	 * click with the captured context before the ad listener is told.
	 */
	public void registerSearchAdsClickListener(final Context context,View target,final SearchItem searchItem){
		target.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchItem.handleClick(context);
				if(searchListener!=null){
					searchListener.onAdClicked();
				}
			}
		});
	}
	
	/**
	 * A null item is ignored; otherwise the item records an impression action.
	 */
	public void registerSearchAdsImpression(SearchItem searchItem){
		if(searchItem!=null){
			searchItem.trackAction("track_action_impression");
		}
	}
	
	/**
	 * After destroy, a response that arrives late finds no listener and only logs.
	 */
	@Override
	public void destroy(){
		if(mContext != null){
			mContext = null;
		}
		if(searchListener != null){
			searchListener = null;
		}
	}
	@Override
	void startLoad(boolean load) {
        AdDataRequest adRequest = new AdDataRequest(Request.Method.GET, searchUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // An empty body returns without calling the listener at all.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    JSONObject result = new JSONObject(s);
                    // A missing or false status is reported as a failure saying the ad has been
                    // closed.
                    if (result.optBoolean("status")) {
                        JSONArray jArray = result.optJSONArray("items_data");
                        // A missing or empty items_data array produces no callback, but the search
                        // URL below is still stored.
                        if (jArray!=null && jArray.length() > 0) {
                            List<SearchItem> ads = new ArrayList<>();
                            int length = jArray.length();
                            SearchItem item;
                            JSONObject obj;
                            
                            // Items keep the server's order; for example, a three-element array
                            // yields a list of three SearchItems in that order.
                            for(int i = 0;i < length;i++){
                            	obj = jArray.optJSONObject(i);
                            	item = new SearchItem(obj);
                            	ads.add(item);
                            	AdLog.debug(TAG, item.toString());
                            }
                            if(searchListener != null){
                            	searchListener.onAdLoaded(ads);
                            }else{
                            	AdLog.debug("PingStart", "SearchAds listener not instantiated. Please load SearchAds again.");
                            }
                            
                        }
                        
                        // store the search page url
                        String searchUrl = result.optString("search_url");
                        // optString gives an empty string when search_url is absent, so a
                        // previously stored URL is overwritten with an empty one.
                        PrefsUtils.putString(mContext, "hotword_search_url", searchUrl);
                        result.optString("error");
                    } else {
                    	if(searchListener != null){
                        	searchListener.onAdFailed( "SearchAds Ad has been closed");
                        }else{
                        	AdLog.debug("PingStart","SearchAds listener not instantiated. Please load SearchAds again.");
                        }
                    }
                } catch (Exception e) {
                	
                	// Invalid JSON and any exception thrown while building the items land here and
                	// reach the listener with the exception message.
                	if(searchListener != null){
                    	searchListener.onAdFailed( "SearchAds Ad parse failed:" + e.getMessage());
                    }else{
                    	AdLog.debug("PingStart","SearchAds listener not instantiated. Please load SearchAds again.");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError networkError) {
            	// Unlike the other paths, a network error with no listener set is not logged.
            	if(searchListener != null){
                	searchListener.onAdFailed("Load SearchAds Ad error: " + networkError.getMessage());
                }
            }
        });
        RequestManager.getInstance().addRequest(adRequest);
	}
}
