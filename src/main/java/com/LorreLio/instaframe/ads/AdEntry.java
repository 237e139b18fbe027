/*
 * Describes one ad unit: its network type, unit id, label, layout and weight, plus runtime state
 * that the banner manager and its listeners fill in, namely the created view, a status and the
 * request and load timestamps whose difference is reported as load time.
 */
package com.LorreLio.instaframe.ads;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;

public final class AdEntry {
    public com.zeus.ads.report.AdViewHolder zeusAd;
    public String      label      = "";
    public String      unitId;
    public AdType      adType;
    /**
     * Holds the view created for this entry, typed per network, so callers cast it by adType; null
     * until loading starts and after destroyAds.
     */
    public Object      adView;
    public int         status;
    public long        requestTime;
    public long        loadedTime;
    public int         weight;
    public int         layoutId;

    public AdEntry(String unitId, AdType adType) {
        this.unitId = unitId;
        this.adType = adType;
        this.adView = null;
        this.status = AdState.IDLE;

        this.zeusAd = null;
        this.layoutId = R.layout.az;
    }

    public AdEntry(String label, String unitId, AdType adType, int layoutId, int weight) {
        this.label = label;
        this.unitId = unitId;
        this.adType = adType;
        this.adView = null;
        this.weight = weight;

        this.status = AdState.IDLE;
        this.zeusAd = null;
        this.layoutId = layoutId;
    }
    
    @Override
    public final String toString() {
        InstaFrameApp.isDebug();
        StringBuffer sb = new StringBuffer();
        sb.append("mAdType:").append(this.adType);
        return sb.toString();
    }
}
