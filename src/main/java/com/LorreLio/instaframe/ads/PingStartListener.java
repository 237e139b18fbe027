/*
 * Handles PingStart mediation results for one AdEntry. A load marks the entry LOADED, inflates a
 * fresh holder and stores it on the entry. It fills the icon and cover through the Facebook SDK
 * when the mediated network is Facebook and through Volley otherwise, then sets the texts,
 * registers every present view for clicks and notifies the manager's listener. An error marks the
 * entry FAILED and fires onAdsExhausted, and clicks are reported to AdManager. Volley downloads
 * finish asynchronously, so those images can appear after onAdReady.
 */
package com.LorreLio.instaframe.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.LorreLio.instaframe.utils.AppUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.dorlelor.adsdk.listener.NativeListener;
import com.dorlelor.adsdk.mediation.PingStartNative;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.mobileads.FacebookNativeAd;
import com.zeus.ads.report.AdViewHolder;

import java.util.ArrayList;
import java.util.List;

final class PingStartListener implements NativeListener {

    private NativeAdManager manager;
    private AdEntry adItem;
    private Context context;
    /**
     * The PingStartNative that loaded this ad; each clickable view is registered on it.
     */
    private PingStartNative pingStartAd;


    PingStartListener(NativeAdManager manager, AdEntry adItem, Context context, PingStartNative pingStartAd) {
        this.manager = manager;
        this.adItem = adItem;
        this.context = context;
        this.pingStartAd = pingStartAd;
    }

    @Override
    public final void onAdLoaded(BaseNativeAd baseNativeAd) {
        Log.e(manager.tag, "[pingstart] ad loaded : " + adItem.toString());
        adItem.loadedTime = System.currentTimeMillis();
        adItem.status = AdState.LOADED;
        AdManager.logAdLoaded(context, manager.adName, adItem);


        AdViewHolder adView = new AdViewHolder(adItem);

        adView.inflate2(context);
        // Stored before the images load; the Volley listeners later write into the views of this
        // same holder.
        adItem.zeusAd = adView;

        String iconUrl = baseNativeAd.getIconUrl();
        String coverImageUrl = baseNativeAd.getCoverImageUrl();

        // The network name is compared case-insensitively. A Facebook result is cast to
        // FacebookNativeAd so that its underlying NativeAd supplies the images and the AdChoices
        // view.
        if (baseNativeAd.getNetworkName().equalsIgnoreCase("facebook")) {
            FacebookNativeAd facebookNativeAd = (FacebookNativeAd) baseNativeAd;

            AdChoicesView adChoicesView = new AdChoicesView(context, facebookNativeAd.getNativeAd(), true);

            if (adView.getIconView() != null) {
                NativeAd.downloadAndDisplayImage(facebookNativeAd.getNativeAd().getAdIcon(), adView.getIconView());
            }

            if (adView.getCoverImageView() != null) {
                NativeAd.downloadAndDisplayImage(facebookNativeAd.getNativeAd().getAdCoverImage(), adView.getCoverImageView());
            }
            if (adView.getActionContainer() != null) {
                adView.getActionContainer().addView(adChoicesView);
            }

        } else {
        // Non-Facebook results fetch images by URL. An empty or missing URL, or a layout without
        // the target view, skips that request.
        RequestQueue requestQueue = AppUtils.getRequestQueue(context);//获取RequestQueue对象
            if (!TextUtils.isEmpty(iconUrl) && (adView.getIconView() != null)) {
                // Each request builds a new ImageLoader with a new BitmapLruCache, so the two
                // requests share only the RequestQueue.
                ImageLoader loader = new ImageLoader(requestQueue, new BitmapLruCache());
                ImageLoader.ImageListener iconListener = new IconImageListener(adView);
                loader.get(iconUrl, iconListener);
            }

            if (!TextUtils.isEmpty(coverImageUrl) && (adView.getCoverImageView() != null)) {
                ImageLoader loader = new ImageLoader(requestQueue, new BitmapLruCache());
                ImageLoader.ImageListener coverImageListener = new CoverImageListener(adView);
                loader.get(coverImageUrl, coverImageListener);
            }
        }

        // Only non-null texts are set. The title and description go through highlightKeywords, so
        // words such as 50% or OFF appear bold.
        if (baseNativeAd.getAdCallToAction() != null) {
            adView.getSponsorView().setText(baseNativeAd.getAdCallToAction());
        }
        if (baseNativeAd.getTitle() != null) {
            adView.getTitleView().setText(NativeAdManager.highlightKeywords(baseNativeAd.getTitle()));
        }
        if (baseNativeAd.getDescription() != null) {
            adView.getDescriptionView().setText(NativeAdManager.highlightKeywords(baseNativeAd.getDescription()));
        }

        // Collects every non-null view, including the media view, and registers each one
        // separately on pingStartAd.
        List<View> clickViews = new ArrayList<>();
        if (adView.getSponsorView() != null) {
            clickViews.add(adView.getSponsorView());
        }
        if (adView.getTitleView() != null) {
            clickViews.add(adView.getTitleView());
        }
        if (adView.getDescriptionView() != null) {
            clickViews.add(adView.getDescriptionView());
        }
        if (adView.getCoverImageView() != null){
            clickViews.add(adView.getCoverImageView());
        }
        if (adView.getIconView() != null) {
            clickViews.add(adView.getIconView());
        }
        if (adView.getSubtitleView() != null){
            clickViews.add(adView.getSubtitleView());
        }
        if(adView.getMediaView() != null){
            clickViews.add(adView.getMediaView());
        }
        for (View view : clickViews){
            pingStartAd.registerNativeView(view);
        }
        // Notified last, after the texts are set and the clicks registered, so a listener that
        // shows the ad gets a fully bound holder.
        if (manager.listener != null) {
            manager.listener.onAdReady();
        }
    }

    /**
     * Fires onAdsExhausted for this one entry's failure; the FAILED state lets the next loadAds
     * request it again.
     */
    @Override
    public final void onAdError(String errorMessage) {
        Log.e(manager.tag, "[pingstart] ad error msg:" + errorMessage + ", node:" + adItem.toString());
        adItem.status = AdState.FAILED;
        AdManager.logAdLoadFailed(context, manager.adName, adItem);

        if (manager.listener != null) {
            manager.listener.onAdsExhausted();
        }
    }
    @Override
    public final void onAdClicked() {
        Log.d(manager.tag, "[pingstart] ad click");
        AdManager.logAdClicked(context, manager.adName, adItem);
    }
}
