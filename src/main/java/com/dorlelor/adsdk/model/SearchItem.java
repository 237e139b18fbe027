package com.dorlelor.adsdk.model;

import android.content.Context;

import com.dorlelor.adsdk.constants.ApiConstants;
import com.dorlelor.adsdk.events.ImpressionTracker;
import com.dorlelor.adsdk.utils.IntentUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * One search ad from items_data: its title, click URL and the tracking URLs for impressions and
 * clicks.
 */
public class SearchItem {
    private final String title;
    private final String clickUrl;
    private final List<String> impressionUrls;
    private final List<String> clickTrackUrls;

    public SearchItem(JSONObject object) {
        title = object.optString("title");
        clickUrl = object.optString("click_url");
        impressionUrls = ImpressionTracker.toList(object.optJSONArray("impression_urls"));
        clickTrackUrls = ImpressionTracker.toList(object.optJSONArray("click_track_urls"));
    }

    public String getTitle() {
        return title;
    }

    public void handleClick(Context context) {
        trackAction(ApiConstants.trackClickAction);
        IntentUtils.openClickUrl(context, clickUrl);
    }

    /**
     * Sends the tracking URLs for "track_action_impression" or "track_action_click".
     */
    public void trackAction(String action) {
        ImpressionTracker.sendTrackUrls(null, System.currentTimeMillis(),
                ApiConstants.trackClickAction.equals(action) ? clickTrackUrls : impressionUrls);
    }

    @Override
    public String toString() {
        return "SearchItem{title='" + title + "', clickUrl='" + clickUrl + "'}";
    }
}
