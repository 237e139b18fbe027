package com.dorlelor.adsdk.innermodel;

import android.text.TextUtils;

public class AftLoadInfo {

    private String url;
    private long duration;
    private String error;

    final AftLoadReport report;

    /**
     * Ties the info to the report that created it through createInfo.
     */
    public AftLoadInfo(AftLoadReport report) {
        this.report = report;
    }

    @Override
    public String toString() {
        return "InnerAftLoadInfo{" +
                "mUrl='" + url + '\'' +
                ", mDuration=" + duration +
                ", mError='" + error + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * A null error is replaced by "" and kept, so the JSON never holds null here.
     */
    public String getError() {
        if (TextUtils.isEmpty(error)) {
            error = "";
        }
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Needs a URL and either a duration above -2 or an error text. A duration of -2 with no error
     * is incomplete; -1 or 0 is complete.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(url) && (duration > -2 || !TextUtils.isEmpty(error));
    }
}
