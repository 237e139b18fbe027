package com.dorlelor.adsdk.listener;

import com.dorlelor.adsdk.model.SearchItem;

import java.util.List;

public interface SearchAdsListener {
    void onAdLoaded(List<SearchItem> items);

    void onAdFailed(String error);

    void onAdClicked();
}
