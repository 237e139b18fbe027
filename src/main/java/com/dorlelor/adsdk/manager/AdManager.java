/*
 * AdManager fetches ads for one placement over the network and hands them to a caller-supplied
 * listener as banner views, interstitials, native ads or a list. loadAd sends the request, the
 * response is parsed and filtered, and the outcome is posted as a message to the handler, which
 * calls back handlerMessage to pick the listener callback. A listener must be set before the
 * response arrives. Views passed to registerClickView get click handlers that show a dialog and
 * call Ad.performClick, which reports back through onClicked. Interstitial click and close events
 * arrive as broadcasts, and destroy releases views, ads, the receiver and pending requests.
 */
package com.dorlelor.adsdk.manager;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dorlelor.adsdk.InterstitialAdActivity;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.innermodel.Ad;
import com.dorlelor.adsdk.listener.BannerListener;
import com.dorlelor.adsdk.listener.BaseListener;
import com.dorlelor.adsdk.listener.InterstitialListener;
import com.dorlelor.adsdk.listener.MultipleListener;
import com.dorlelor.adsdk.listener.NativeListener;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.adsdk.network.UrlBuilder;
import com.dorlelor.adsdk.network.request.AdDataRequest;
import com.dorlelor.adsdk.network.utils.DefaultRetryPolicy;
import com.dorlelor.adsdk.network.utils.NetworkError;
import com.dorlelor.adsdk.network.utils.Response;
import com.dorlelor.adsdk.prefs.EventTracker;
import com.dorlelor.adsdk.utils.ClickViewUtils;
import com.dorlelor.adsdk.utils.DialogUtils;
import com.dorlelor.adsdk.utils.DisplayUtils;
import com.dorlelor.adsdk.utils.HandlerUtils;
import com.dorlelor.adsdk.utils.ListUtils;
import com.dorlelor.adsdk.utils.PackageUtils;
import com.dorlelor.adsdk.utils.RequestManager;
import com.dorlelor.adsdk.view.BannerAdView;
import com.dorlelor.adsdk.view.OpenView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager implements Ad.OnAdsClickListener,
        HandlerUtils.OnReceiveMessageListener {
    /**
     * Message codes for handlerMessage: one chosen ad, a truncated list for a MultipleListener, or
     * an error string.
     */
    private static final int MSG_SINGLE_AD_LOADED = 1;
    private static final int MSG_MULTIPLE_ADS_LOADED = 2;
    private static final int MSG_AD_ERROR = 3;
    Context mContext;
    BaseListener listener;
    /**
     * Replaced on every non-empty response, even by an empty list, and set to null by destroy.
     */
    List ads;
    /**
     * Position in ads of the ad given to single-ad listeners; only updateAdIndex changes it, so it
     * stays 0 for a MultipleListener.
     */
    private int adIndex;
    /**
     * Also the default maxAds, so a MultipleListener created through the two-argument constructor
     * never receives an ad list.
     */
    private static final int NOT_FOUND = -1;
    private BannerAdView bannerView;
    private String placementId;
    /**
     * Views gathered by ClickViewUtils.collectClickViews; clearViews walks this list to detach
     * listeners.
     */
    private ArrayList clickViews;
    int maxAds;
    /**
     * Shown when a registered view is clicked and dismissed in onClicked.
     */
    AlertDialog dialog;
    HandlerUtils.WeakHandler handler;
    /**
     * Created lazily and reused; set to null only after a successful unregister.
     */
    private InterstitialCallbackReceiver interstitialReceiver;

    public AdManager(Context context, String placementId) {
        this(context, placementId, NOT_FOUND);
    }

    public AdManager(Context context, String placementId, int maxAds) {
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }
        // The application context is kept rather than the caller's, so the manager does not hold
        // an activity; dialogs therefore take their context from the clicked view instead.
        this.mContext = context.getApplicationContext();
        this.placementId = placementId;
        this.maxAds = maxAds;
        handler = new HandlerUtils.WeakHandler(this);
    }

    /**
     * A null listener is ignored, so the previous one stays in place.
     */
    public void setListener(BaseListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void reLoadAd() {
        loadAd();
    }

    public void loadAd() {
        // Success and failure both end as handler messages rather than direct listener calls, so
        // every callback goes through handlerMessage.
        AdDataRequest stringRequest = new AdDataRequest(Request.Method.GET, UrlBuilder.buildAdUrl(mContext, placementId, false), new Response.Listener() {
            public void processResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    ads = parseAds(response);
                    if (ads != null && !ads.isEmpty()) {
                        // isSingleListener throws when no listener has been set, so setListener
                        // must come before the response is handled.
                        if (isSingleListener()) {
                            handler.sendMessageAtFrontOfQueue(createMessage(MSG_SINGLE_AD_LOADED, ads));
                        } else {
                            // With maxAds of 1 or less a MultipleListener gets neither ads nor an
                            // error.
                            if (maxAds > 1) {
                                handler.sendMessageAtFrontOfQueue(createMessage(MSG_MULTIPLE_ADS_LOADED, truncateAds(ads)));
                            }
                        }
                    } else {
                        // An empty parse result, an empty body and a network failure all produce
                        // this same error text.
                        handler.sendMessageAtFrontOfQueue(createMessage(MSG_AD_ERROR, "Third-party network failed to provide an ad."));
                    }
                } else {
                    handler.sendMessageAtFrontOfQueue(createMessage(MSG_AD_ERROR, "Third-party network failed to provide an ad."));
                }
            }

            @Override
            public void onResponse(Object response) {
                processResponse((String) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
                handler.sendMessageAtFrontOfQueue(createMessage(MSG_AD_ERROR, "Third-party network failed to provide an ad."));
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1F));
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * Reads the "apps" array, stamps every Ad with one shared timestamp and drops apps whose
     * package is already installed; for example, three apps with one installed give two ads.
     * Malformed JSON leaves the list empty, which loadAd reports as an error.
     */
    final List parseAds(String result) {
        long currentTime = System.currentTimeMillis();
        List<Ad> ads = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(result);
            JSONArray appsArray = root.optJSONArray("apps");
            int length = appsArray == null ? 0 : appsArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    Ad ad = new Ad(appsArray.optJSONObject(i));
                    ad.setClickTime(currentTime);
                    if (!PackageUtils.isPackageInstalled(mContext, ad.getPackageName())) {
                        ads.add(ad);
                    }
                }
            }
        } catch (JSONException e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
        // updateAdIndex runs only for a non-empty list, because an empty one would fall through to
        // index 0 with nothing there.
        if (!ads.isEmpty()) {
            updateAdIndex(mContext, ads);
        }
        return ads;
    }

    /**
     * Keeps the first min(maxAds, size) ads; with maxAds 3 and five ads, ads 0 to 2 are returned.
     * It is only called when maxAds exceeds 1.
     */
    private List truncateAds(List ads) {
        List validAds = new ArrayList();
        int max = Math.min(this.maxAds, ads.size());
        for (int i = 0; i < max; i++) {
            validAds.add(ads.get(i));
        }
        return validAds;
    }

    /**
     * Any listener that is not a MultipleListener counts as single-ad.
     */
    final boolean isSingleListener() {
        if (listener == null) {
            throw new IllegalArgumentException("not specified a callback");
        }
        return !(listener instanceof MultipleListener);
    }

    /**
     * True from a non-empty response until destroy; showInterstitial and registerView depend on
     * it.
     */
    public boolean isAdReady() {
        return !ListUtils.isEmpty(ads);
    }

    // When every ad was already shown, the stored history is reset and the first ad is used.
    private void updateAdIndex(Context context, List ads) {
        // A MultipleListener leaves adIndex unchanged.
        if (isSingleListener()) {
            adIndex = findUnshownAdIndex(context, ads);
            if (adIndex == NOT_FOUND) {
                if (context != null) {
                    // Example: history "a#b" and ads for a and b match nothing, so the history is
                    // wiped and rotation restarts at ad 0.
                    EventTracker.clearShownPackages(context);
                }
                adIndex = 0;
            }
        }
    }

    // Returns the index of the first ad whose package is not in the stored history.
    private int findUnshownAdIndex(Context context, List ads) {
        // The history is one "#"-joined string; with history "a#b" and ads for a then c, index 1
        // is returned. A null context always gives NOT_FOUND.
        if (context != null) {
            String clickString = EventTracker.getShownPackages(context);
            String[] pks = clickString.split("#");
            List<String> clickedPks = Arrays.asList(pks);
            int size = ads.size();
            for (int i = 0; i < size; i++) {
                Ad ad = (Ad) ads.get(i);
                if (!clickedPks.contains(ad.getPackageName())) {
                    return i;
                }
            }
        }
        return NOT_FOUND;
    }

    /**
     * The banner is built once and then reused, so later loads only report another impression and
     * keep showing the first ad's content; the shown-package history is updated only on the first
     * build.
     */
    private View createBannerView(BaseNativeAd nativeAd) {
        final Ad ad = ((Ad) nativeAd);
        if (bannerView != null) {
            ad.reportImpression(mContext);
            return bannerView;
        } else {
            bannerView = new BannerAdView(mContext);
            ad.displayIcon(bannerView.getIconView());
            bannerView.setTitle(ad.getTitle());
            bannerView.setDescription(ad.getDescription());
            bannerView.setCallToAction(ad.getAdCallToAction());
            // The click goes through Ad.performClick with this manager as callback, so onClicked
            // forwards it to the listener.
            bannerView.getActionView().setOnClickListener(new OpenView.OnClickListener() {
                @Override
                public void onClick() {
                    ad.performClick(mContext, AdManager.this);
                }
            });
            EventTracker.addShownPackage(mContext, ad.getPackageName());
            ad.reportImpression(mContext);
            return bannerView;
        }
    }

    /**
     * Needs isAdReady to be true, because it indexes ads directly. FLAG_ACTIVITY_NEW_TASK is
     * required because mContext is an application context, not an activity.
     */
    public void showInterstitial() {
        Intent intent = new Intent(mContext, InterstitialAdActivity.class);
        intent.putExtra("ad", (Parcelable) ads.get(adIndex));
        intent.putExtra("predefinedOrientationKey", DisplayUtils.getScreenOrientation(mContext));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // Registered after launch so the activity's click and close broadcasts reach the listener.
        registerInterstitialReceiver();
    }

    public void registerView(View container) {
        // A null ad makes registerClickView use the ad at adIndex.
        registerClickView(null, container);
    }

    public void registerClickView(BaseNativeAd nativeAd, View container) {
        if (nativeAd == null) {
            if (ads == null || ads.isEmpty()) {
                if (listener != null) {
                    listener.onAdError("no ad to register action");
                }
            } else {
                nativeAd = (BaseNativeAd) ads.get(adIndex);
            }
        }
        // Each successful registration reports an impression and records the package in the shown
        // history, so it counts toward rotation.
        if (nativeAd != null && container != null) {
            final Ad ad = (Ad) nativeAd;
            ad.reportImpression(mContext);
            EventTracker.addShownPackage(mContext, ad.getPackageName());
            clickViews = ListUtils.ensureList(clickViews);
            List views = ClickViewUtils.collectClickViews(clickViews, container);
            bindClickListeners(ad, views);
        } else {
            if (listener != null) {
                listener.onAdError("no ad or view to register action");
            }
        }
    }

    /**
     * Detaches click listeners and blanks text and images but keeps the list, so the same views
     * can be cleared again.
     */
    public void clearViews() {
        if (!ListUtils.isEmpty(clickViews)) {
            for (View view : (ArrayList<View>) clickViews) {
                view.setOnClickListener(null);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setText("");
                    textView.invalidate();
                } else if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageBitmap(null);
                    imageView.invalidate();
                }
            }
        }
    }

    /**
     * Each view shows a dialog built from its root view's context, since the stored application
     * context is not an activity. A failure while creating or showing it is passed to the
     * exception handler and the click still goes through.
     */
    private void bindClickListeners(final Ad ad, List views) {
        for (final View clickedView : (List<View>) views) {
            clickedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is null after destroy; the view's own context then stands in.
                    if (mContext == null) {
                        mContext = clickedView.getContext();
                    }
                    try {
                        dialog = DialogUtils.createDialog(clickedView.getRootView().getContext());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogUtils.showDialog(dialog);
                    } catch (Exception e) {
                        ExceptionHandlers.getHandler().handleException(e);
                    }
                    ad.performClick(mContext, AdManager.this);
                }
            });
        }
    }

    private Message createMessage(int what, Object obj) {
        // obtainMessage takes a recycled Message from the handler's pool and targets it at that
        // handler.
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        return message;
    }

    private void registerInterstitialReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorlelor.interstitial_callback");
        if (interstitialReceiver == null) {
            interstitialReceiver = new InterstitialCallbackReceiver(this);
        }
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(interstitialReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(interstitialReceiver, intentFilter);
        }
    }

    /**
     * Unregistering a receiver that is not registered throws; that goes to the exception handler
     * and the field stays set.
     */
    final void unregisterInterstitialReceiver() {
        try {
            if (interstitialReceiver != null) {
                mContext.unregisterReceiver(interstitialReceiver);
                interstitialReceiver = null;
            }
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }

    /**
     * Afterwards mContext is null, so loadAd and showInterstitial have no context to work with.
     */
    public void destroy() {
        if (bannerView != null) {
            bannerView.removeAllViews();
            bannerView = null;
        }

        if (ads != null) {
            ads.clear();
            ads = null;
        }

        if (clickViews != null) {
            clickViews.clear();
            clickViews = null;
        }

        unregisterInterstitialReceiver();
        // Cancels queued requests filed under the tag "data".
        RequestManager.getInstance().cancelAll("data");
        if (mContext != null) {
            mContext = null;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_SINGLE_AD_LOADED:
                List list = (List) msg.obj;
                if (list != null && !list.isEmpty()) {
                    // adIndex was chosen by updateAdIndex during parsing, so it points into this
                    // list. Listener types are tested in the order banner, interstitial, native,
                    // and any other single-ad listener gets no callback.
                    BaseNativeAd currentAd = (BaseNativeAd) list.get(adIndex);
                    if (listener instanceof BannerListener) {
                        ((BannerListener) listener).onAdLoaded(createBannerView(currentAd));
                    } else if (listener instanceof InterstitialListener) {
                        ((InterstitialListener) listener).onAdLoaded();
                    } else if (listener instanceof NativeListener) {
                        ((NativeListener) listener).onAdLoaded(currentAd);
                    }
                }
                break;
            case MSG_MULTIPLE_ADS_LOADED:
                // Only sent when isSingleListener was false, so the cast holds at that point.
                MultipleListener multipleListener = (MultipleListener) listener;
                List multipleAdList = (List) msg.obj;
                if (multipleAdList != null && !multipleAdList.isEmpty()) {
                    multipleListener.onAdLoaded(multipleAdList);
                }
                break;
            case MSG_AD_ERROR:
                if (listener != null) {
                    listener.onAdError((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked() {
        // The dialog is dismissed only while its window has lost focus; either way the click is
        // forwarded.
        if (dialog != null && dialog.isShowing()) {
            Window window = dialog.getWindow();
            if (window != null && !window.isActive()) {
                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (IllegalArgumentException e) {
                    ExceptionHandlers.getHandler().handleException(e);
                }
            }
        }

        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * Holds the manager strongly until it is unregistered, which only the close event or destroy
     * does.
     */
    static class InterstitialCallbackReceiver extends BroadcastReceiver {
        final AdManager adManager;

        InterstitialCallbackReceiver(AdManager adManager) {
            this.adManager = adManager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.dorlelor.interstitial_callback".equals(intent.getAction())) {
                String type = intent.getStringExtra("action_interstitial_callback_type");

                if (adManager.listener != null) {
                    // A click is only forwarded. A close casts the listener to
                    // InterstitialListener and then unregisters, so later broadcasts are ignored.
                    if ("interstitial_callback_click".equals(type)) {
                        adManager.listener.onAdClicked();
                    } else if ("interstitial_callback_close".equals(type)) {
                        ((InterstitialListener) adManager.listener).onAdClosed();
                        adManager.unregisterInterstitialReceiver();
                    }
                }
            }
        }
    }
}
