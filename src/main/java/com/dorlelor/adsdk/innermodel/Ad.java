package com.dorlelor.adsdk.innermodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorlelor.adsdk.common.BaseRedirectHelper;
import com.dorlelor.adsdk.constants.ApiConstants;
import com.dorlelor.adsdk.events.ImpressionTracker;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.adsdk.prefs.SdkPreferences;
import com.dorlelor.adsdk.utils.IntentUtils;
import com.dorlelor.adsdk.utils.RedirectHelper;
import com.dorlelor.adsdk.utils.UrlHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * One of the SDK's own ads, parsed from an entry of "apps". jump_type 1 opens the app's store
 * page inside the device (the click URL is followed to its final link first); otherwise the click
 * URL opens in the browser.
 */
public class Ad extends BaseNativeAd implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Ad createFromParcel(Parcel source) {
            return new Ad(source);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };

    int jumpType;
    int redirectType;
    boolean openInApp;
    List<String> clickTrackUrls;
    List<String> impressionUrls;
    String mClickUrl;
    String packageName;
    private long clickTime;

    public interface OnAdsClickListener {
        void onClicked();
    }

    public Ad(JSONObject object) {
        setTitle(object.optString("title"));
        setDescription(object.optString("description"));
        setIconUrl(object.optString("icon_url"));
        setCoverImageUrl(object.optString("cover_url"));
        setCallToAction(object.optString("call_to_action"));
        setNetworkName("pingstart");
        packageName = object.optString("packageName");
        mClickUrl = object.optString("click_url");
        jumpType = object.optInt("jump_type");
        redirectType = object.optInt("redirect_type");
        clickTrackUrls = ImpressionTracker.toList(object.optJSONArray("click_track_urls"));
        impressionUrls = ImpressionTracker.toList(object.optJSONArray("impression_urls"));
    }

    protected Ad(Parcel in) {
        setTitle(in.readString());
        setDescription(in.readString());
        setIconUrl(in.readString());
        setCoverImageUrl(in.readString());
        setCallToAction(in.readString());
        setNetworkName(in.readString());
        packageName = in.readString();
        mClickUrl = in.readString();
        jumpType = in.readInt();
        redirectType = in.readInt();
        openInApp = in.readByte() != 0;
        clickTrackUrls = in.createStringArrayList();
        impressionUrls = in.createStringArrayList();
        clickTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        dest.writeString(getDescription());
        dest.writeString(getIconUrl());
        dest.writeString(getCoverImageUrl());
        dest.writeString(getAdCallToAction());
        dest.writeString(getNetworkName());
        dest.writeString(packageName);
        dest.writeString(mClickUrl);
        dest.writeInt(jumpType);
        dest.writeInt(redirectType);
        dest.writeByte(openInApp ? (byte) 1 : (byte) 0);
        dest.writeStringList(clickTrackUrls);
        dest.writeStringList(impressionUrls);
        dest.writeLong(clickTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getClickTrackUrls() {
        return clickTrackUrls;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public void reportImpression(Context context) {
        ImpressionTracker.postEvent(context, this, true);
    }

    /**
     * Reports the click, opens the ad and then tells the listener.
     */
    public void performClick(final Context context, final OnAdsClickListener listener) {
        ImpressionTracker.postEvent(context, this, false);
        if (jumpType == 1) {
            resolveLink(context, true, listener);
        } else {
            IntentUtils.openClickUrl(context, mClickUrl);
            if (listener != null) {
                listener.onClicked();
            }
        }
    }

    /**
     * Follows the click URL to its final store link and keeps it under the package name, where a
     * later in-app click reads it.
     */
    public void handleRedirect(Context context) {
        resolveLink(context, false, null);
    }

    private void resolveLink(final Context context, final boolean open, final OnAdsClickListener listener) {
        final String marketUrl = UrlHelper.getMarketUrl(packageName);
        RedirectHelper.getInstance().redirect(context, mClickUrl, marketUrl, new BaseRedirectHelper.RedirectListener() {
            @Override
            public void onRedirectFinished(String url) {
                String link = TextUtils.isEmpty(url) ? marketUrl : url;
                SdkPreferences.saveString(context, packageName, link);
                if (open) {
                    IntentUtils.openLink(context, link);
                }
                if (listener != null) {
                    listener.onClicked();
                }
            }
        }, ApiConstants.requestTimeoutMs);
    }
}
