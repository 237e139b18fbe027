/*
 * Base for one native ad slot. It keeps a list of AdEntry objects, sorted by descending weight,
 * that a subclass supplies through fillAds, and moves them between the LOADING, LOADED, FAILED and
 * SHOWN states. loadAds requests each idle, failed or shown entry from Facebook, AdMob or
 * PingStart; their listeners bind a loaded result into an AdViewHolder and notify the single
 * AdStateListener. pickAd chooses the heaviest loaded entry and prefers titles not shown before.
 * showAdView attaches that entry's view to a container, marks it SHOWN and remembers its title.
 */
package com.LorreLio.instaframe.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.zeus.ads.report.AdViewHolder;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd.Image;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dorlelor.adsdk.mediation.PingStartNative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class NativeAdManager {

    /**
     * Also rebuilds the log tag and replaces the default built from the class name, so log lines
     * afterwards carry the slot name.
     */
    public final void setAdName(String adName) {
        this.adName = adName;
        tag = "[AD] " + this.adName;
    }

    /**
     * Default log tag, the class name plus TOOL_TAG, until setAdName replaces it; the listeners in
     * this package log under it too.
     */
    String tag = getClass().getName() + ":" + TOOL_TAG;
    /**
     * Slot name passed to every AdManager report made by this manager and its listeners.
     */
    String adName = "NativeAD";

    /**
     * Titles already shown by showAdView, which pickAd uses to avoid repeating one; this class
     * never removes entries from it.
     */
    private HashSet shownTitles = new HashSet<>();

    /**
     * Sorted by descending weight in the constructor, so every scan below reaches heavier entries
     * first.
     */
    private ArrayList<AdEntry> ads = new ArrayList<>();

    /**
     * fillAds runs here, before a subclass's own field initializers have run, so an implementation
     * must not read subclass fields.
     */
    public NativeAdManager() {
        fillAds(ads);
        Collections.sort(ads, new AdPriorityComparator());
    }

    /**
     * Returns false while the app is ad-free, even if entries are loaded; otherwise returns true
     * when any entry is LOADED.
     */
    public final boolean hasLoadedAd() {
        if (AdFreeManager.getInstance().isAdFree()) {
            return false;
        }
        for (AdEntry ad : ads) {
            if (ad.status == AdState.LOADED) {
                return true;
            }
        }
        return false;
    }

    protected abstract void fillAds(List ids);

    /**
     * Single receiver for load events. The per-network listeners read it when their callback
     * fires, so replacing it or setting it to null redirects or silences results still pending.
     */
    AdStateListener listener;

    public final void setListener(AdStateListener l) {
        listener = l;
    }


    /** 选择一个ad item显示 **/
    @Nullable
    public final AdEntry pickAd(Context context) {
        // First pass: take the heaviest LOADED entry whose holder title is not in shownTitles; an
        // entry with no holder or no title view counts as new. Example: A (weight 10, title
        // already shown) and B (weight 5, new title) are both LOADED, so B is chosen.
        AdEntry adEntry = null;
        for (AdEntry ad : ads) {
            if (ad.status == AdState.LOADED) {
                boolean duplicate =  (null != ad.zeusAd && ad.zeusAd.getTitleView() != null && shownTitles.contains( ad.zeusAd.getTitleView().getText().toString() )) ;
                if(!duplicate){
                    adEntry = ad;
                    break;
                } else {
                    InstaFrameApp.isDebug();
                }
            }
        }
        // Fallback: if every loaded entry repeats a title, take the heaviest LOADED one anyway. In
        // the example, if B's title had also been shown, A would be returned.
        if (adEntry == null) {
            for (AdEntry ad : ads) {
                if (ad.status == AdState.LOADED) {
                    adEntry = ad;
                    break;
                }
            }
        }
        if (adEntry == null) {
            for (AdEntry ad : ads) {
                if (ad.status == AdState.LOADED) {
                    adEntry = ad;
                    break;
                }
            }
        }
        // Nothing is loaded, so loading starts and the method returns null; callers must handle
        // null and try again after a listener callback.
        if (adEntry == null) {
            Log.e(tag, "all ad isn't loaded");
            loadAds(context);
        }
        return adEntry;
    }


    public final View showNextAd(Context context, RelativeLayout adContainer) {
        AdEntry nextAd = pickAd(context);
        return nextAd == null ? null :  showAdView(context, nextAd, adContainer) ;
    }

    /**
     * Returns the view to use as the ad layout, or null when adEntry is null, when the holder
     * lacks the view needed, or when attaching throws.
     */
    public final View showAdView(Context context, AdEntry adEntry, RelativeLayout adView) {
        View adLayout = null;
        if (adEntry == null) {
            adLayout = null;
        } else {
            // Marked SHOWN and reported before attaching, so even an entry whose attach fails
            // becomes eligible for reloading.
            adEntry.status = AdState.SHOWN;
            AdManager.logAdDisplayed(context, adName, adEntry);
            Log.d(tag, "show ad: " + adEntry.toString());
            if (adEntry.zeusAd != null && adEntry.zeusAd.getTitleView() != null) {
                Log.d(tag, "    show ad title: " + adEntry.zeusAd.getTitleView().getText().toString());
            }
            try {
              if (adEntry.adType == AdType.AD_TYPE_FACEBOOK || adEntry.adType == AdType.AD_TYPE_PINGSTART) {
                if (adEntry.zeusAd != null && adEntry.zeusAd.getRootView() != null) {
                    // A View can have only one parent, so it is first removed from any earlier
                    // container; addView would throw otherwise.
                    if (adEntry.zeusAd.getRootView().getParent() != null) {
                        ((ViewGroup) adEntry.zeusAd.getRootView().getParent()).removeView(adEntry.zeusAd.getRootView());
                    }
                    adView.addView(adEntry.zeusAd.getRootView());
                    adLayout = adEntry.zeusAd.getRootView();
                }
              } else
                if (adEntry.adType == AdType.AD_TYPE_ADMOB) {
                if (adEntry.zeusAd != null && adEntry.zeusAd.getOverlayView() != null) {
                    if (adEntry.zeusAd.getOverlayView().getParent() != null) {
                        ((ViewGroup) adEntry.zeusAd.getOverlayView().getParent()).removeView(adEntry.zeusAd.getOverlayView());
                    }
                    adView.addView(adEntry.zeusAd.getOverlayView());
                    adLayout = adEntry.zeusAd.getRootView();
                }
            }
                // Recorded unless attaching threw, so pickAd ranks this title lower the next time.
                if (adEntry.zeusAd != null && adEntry.zeusAd.getTitleView()!= null) {
                    shownTitles.add(adEntry.zeusAd.getTitleView().getText().toString());
                }
            }
            catch(Exception exx){
                // Any failure while attaching yields null, but the entry stays SHOWN.
                exx.printStackTrace();
                adLayout = null;
            }
        }
        return adLayout;
    }


    private static SpannableString toHighlighted(CharSequence charSequence) {
        String val = charSequence.toString();
        return highlightKeywords(val);
    }

    /**
     * Returns a copy of val with keyword runs in bold; null or empty input gives an empty
     * SpannableString.
     */
    static SpannableString highlightKeywords(String val) {
        SpannableString result;
        if (TextUtils.isEmpty(val)) {
            result = new SpannableString("");
        } else {
            // The lookarounds need a non-letter or the string edge on both sides, and matching is
            // case-sensitive. Example: in "Get 50% OFF now" the matches 50%, OFF and now become
            // bold. Get is skipped because [A-Z]+ would cover only G, which a letter follows, and
            // the listed word get is lowercase.
            Pattern p = Pattern.compile("(?<=[^A-Za-z]|^)([$\uffe5#][0-9]+|[0-9]+%|[A-Z]+|discount|today|all|try|click|buy|book|limited|win|off|million|free|game|real|new|play|now|over|get|fun|best|ultimate|sign up|free trial|join us|download now|try it now)(?=[^A-Za-z]|$)");
            Matcher m = p.matcher(val);
            result = new SpannableString(val);
            while (m.find()) {
                int s = m.start();
                int e = m.end();
                // Each match gets a new span object; setting one span object again would move it
                // instead of adding a second span.
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                result.setSpan(boldSpan, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }



    /**
     * Requests every entry in FAILED, SHOWN or IDLE. LOADING and LOADED entries are skipped, so
     * repeated calls neither request a pending entry twice nor throw away a ready one.
     */
    public final void loadAds(Context context) {
        for (AdEntry ad : ads) {
            if (ad.status == AdState.FAILED || ad.status == AdState.SHOWN || ad.status == AdState.IDLE) {
                ad.requestTime = System.currentTimeMillis();
                ad.status = AdState.LOADING;
                // zeusAd is cleared so that a shown entry's old holder is not offered again before
                // the new result binds a fresh one.
                ad.zeusAd = null;// need clear flag
                Log.d(tag, "start load: " + ad.toString());
                AdManager.logAdLoading(context, adName, ad);

                if (ad.adType == AdType.AD_TYPE_FACEBOOK) {
                    // The SDK object is kept in ad.adView for FacebookAdListener to pass to
                    // bindFacebookAd. MediaCacheFlag.NONE skips pre-caching, and images are
                    // fetched while binding.
                    NativeAd nativeAd = new NativeAd(context, ad.unitId);
                    ad.adView = nativeAd;
                    nativeAd.setAdListener(new FacebookAdListener(this, ad, context));
                    nativeAd.loadAd(EnumSet.of(NativeAd.MediaCacheFlag.NONE));
                } else if (ad.adType == AdType.AD_TYPE_ADMOB) {
                    // One AdLoader serves both AdMob native formats. Install and content results
                    // go to their own listeners and failures go to AdMobLoadListener; image assets
                    // come back as drawables, not URLs.
                    AdLoader adLoader = new AdLoader.Builder(context, ad.unitId)
                            .forAppInstallAd(new AdMobInstallListener(this, ad, context))
                            .forContentAd(new AdMobContentListener(this, ad, context))
                            .withAdListener(new AdMobLoadListener(this, ad, context))
                            .withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(false).build()).build();
                    ad.adView = adLoader;
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else if (ad.adType == AdType.AD_TYPE_PINGSTART) {
                    // PingStartListener also receives the PingStartNative itself so that it can
                    // register click views on it.
                    PingStartNative pingStartAd = new PingStartNative(context, ad.unitId);
                    ad.adView = pingStartAd;
                    pingStartAd.setAdListener(new PingStartListener(this, ad, context, pingStartAd));
                    pingStartAd.loadAd();
                }
            }
        }
    }



    /**
     * Inflates the holder's layout, then fills each asset view the layout provides from the
     * Facebook NativeAd and skips the ones it lacks. The call-to-action text goes into the sponsor
     * view, and the subtitle is made visible to show the social context.
     */
    static AdViewHolder bindFacebookAd(AdViewHolder adView, Context context, Object facebookAd) {
        adView.inflate2(context);

        NativeAd nativeAd = (NativeAd) facebookAd;

        NativeAd.Image image;

        // Setting the Text
        if (adView.getSponsorView() != null) {
            adView.getSponsorView().setText(nativeAd.getAdCallToAction());
        }
        if (adView.getTitleView() != null) {
            adView.getTitleView().setText(toHighlighted(nativeAd.getAdTitle()));
        }
        if (adView.getDescriptionView() != null) {
            adView.getDescriptionView().setText(highlightKeywords(nativeAd.getAdBody()));
        }
        if (adView.getSubtitleView() != null) {
            adView.getSubtitleView().setVisibility(View.VISIBLE);
        }
        if (adView.getSubtitleView() != null) {
            adView.getSubtitleView().setText(nativeAd.getAdSocialContext());
        }

        image = nativeAd.getAdIcon();
        if (adView.getIconView() != null) {
            NativeAd.downloadAndDisplayImage(image, adView.getIconView());
        }

        image = nativeAd.getAdCoverImage();
        if (adView.getCoverImageView() != null) {
            NativeAd.downloadAndDisplayImage(image, adView.getCoverImageView());
        }


        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        if (adView.getActionContainer() != null) {
            adView.getActionContainer().addView(adChoicesView);
        }

        // Every present asset view, not just the button, is passed to registerViewForInteraction,
        // so a tap on any of them counts as an ad click.
        List<View> clickViews = new ArrayList<>();
        if (adView.getSponsorView() != null) {
            clickViews.add(adView.getSponsorView());
        }
        if (adView.getIconView() != null) {
            clickViews.add(adView.getIconView());
        }
        if (adView.getCoverImageView() != null) {
            clickViews.add(adView.getCoverImageView());
        }
        if (adView.getTitleView() != null) {
            clickViews.add(adView.getTitleView());
        }
        if (adView.getSubtitleView() != null) {
            clickViews.add(adView.getSubtitleView());
        }
        if (adView.getDescriptionView() != null) {
            clickViews.add(adView.getDescriptionView());
        }
        nativeAd.registerViewForInteraction(adView.getRootView(), clickViews);
        return adView;
    }

    /**
     * Inflates the holder and wraps its root view in a NativeAppInstallAdView, which is stored as
     * the holder's overlay; showAdView attaches that overlay, not the root. Each present asset
     * view is both assigned to the AdMob view and filled from the ad.
     */
    static AdViewHolder bindAppInstallAd(AdViewHolder holder, Context context, NativeAppInstallAd adObj) {
        holder.inflate2(context);
        View root = holder.getRootView();
        NativeAppInstallAdView adView = new NativeAppInstallAdView(context);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.addView(root);
        holder.setOverlayView(adView);

        // Setting the Text
        if (holder.getTitleView() != null) {
            adView.setHeadlineView(holder.getTitleView());
            ((TextView) adView.getHeadlineView()).setText( toHighlighted(adObj.getHeadline()) );
        }
        if (holder.getIconView() != null) {
            adView.setIconView(holder.getIconView());
            ((ImageView) adView.getIconView()).setImageDrawable(adObj.getIcon().getDrawable());
        }

        if (holder.getCoverImageView() != null) {
            adView.setImageView(holder.getCoverImageView());
            List<Image> images = adObj.getImages();
            // Only the first image is used; an empty list leaves the cover view unchanged.
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }
        if (holder.getSponsorView() != null) {
            adView.setCallToActionView(holder.getSponsorView());
            ((TextView) adView.getCallToActionView()).setText(adObj.getCallToAction());
        }
        if (holder.getDescriptionView() != null) {
            adView.setBodyView(holder.getDescriptionView());
            ((TextView) adView.getBodyView()).setText(toHighlighted(adObj.getBody()));
        }
        // Install ads fill no subtitle, so the subtitle view is hidden.
        if (holder.getSubtitleView() != null) {
            holder.getSubtitleView().setVisibility(View.GONE);
        }
        // Called after every asset view has been assigned, so the AdMob view knows them when the
        // ad is set.
        adView.setNativeAd (adObj);
        return holder;
    }

    /**
     * Wraps the root the same way as bindAppInstallAd but with a NativeContentAdView; the icon
     * view shows the advertiser logo instead of an app icon.
     */
    static AdViewHolder bindContentAd(AdViewHolder holder, Context context, NativeContentAd adObj) {
        holder.inflate2(context);   // 插入布局
        View root = holder.getRootView();

        NativeContentAdView adView =    new NativeContentAdView (context);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.addView(root);

        holder.setOverlayView(adView);

        // Setting the Text
        if (holder.getTitleView() != null) {
            adView.setHeadlineView(holder.getTitleView());
            ((TextView) adView.getHeadlineView()).setText( toHighlighted(adObj.getHeadline()) );
        }
        if (holder.getIconView() != null) {
            adView.setLogoView(holder.getIconView());
            // Wrapped so that a missing or failing logo does not stop the remaining assets from
            // binding; the error is printed and binding goes on.
            try{
                ((ImageView) adView.getLogoView()).setImageDrawable(adObj.getLogo().getDrawable());
            }
            catch(Exception exx){
                exx.printStackTrace();
            }
        }

        if (holder.getCoverImageView() != null) {
            adView.setImageView(holder.getCoverImageView());
            List<Image> images = adObj.getImages();
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }
        if (holder.getSponsorView() != null) {
            adView.setCallToActionView(holder.getSponsorView());
            ((TextView) adView.getCallToActionView()).setText(adObj.getCallToAction());
        }
        if (holder.getDescriptionView() != null) {
            adView.setBodyView(holder.getDescriptionView());
            ((TextView) adView.getBodyView()).setText(toHighlighted(adObj.getBody()));
        }
        if (holder.getSubtitleView() != null) {
            holder.getSubtitleView().setVisibility(View.GONE);
        }
        adView.setNativeAd  (adObj);

        return holder;
    }


    @Override
    public String toString() {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("adname:").append(adName).append(", nodelist: ");
        for (AdEntry e : ads) {
            sbuf.append(", desc").append(e.toString());
        }
        return sbuf.toString();
    }

    private static final String TOOL_TAG = "[ADTools native]";




}
