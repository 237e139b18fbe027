package com.dorlelor.adsdk.innermodel;

import org.json.JSONObject;

/**
 * Video settings parsed once from JSON; the setters change only this copy.
 */
public class VideoConfig {

    private int frequencyCap;
    private boolean canDismiss;
    private boolean reward;
    private String currencyName;
    private float unitAmount;
    private boolean displayPreVideo;
    private boolean displayPostVideo;
    private boolean callbackEnabled;
    private String callbackUrl;

    /**
     * jsonObject must be non-null. Missing keys give 0, false or "", except unit_amount: optDouble
     * yields NaN, so getUnitAmount is NaN when it is absent.
     */
    public VideoConfig(JSONObject jsonObject) {
        frequencyCap = jsonObject.optInt("frequency_for_cap");
        canDismiss = jsonObject.optBoolean("allow_dismiss");
        reward = jsonObject.optBoolean("is_reward");
        currencyName = jsonObject.optString("currency_name");
        unitAmount = (float) jsonObject.optDouble("unit_amount");
        displayPreVideo = jsonObject.optBoolean("display_pre_video");
        displayPostVideo = jsonObject.optBoolean("display_post_video");
        callbackEnabled = jsonObject.optBoolean("is_callback");
        callbackUrl = jsonObject.optString("callback_url");
    }

    public int getFrequencyCap() {
        return frequencyCap;
    }

    public void setFrequencyCap(int frequencyCap) {
        this.frequencyCap = frequencyCap;
    }

    public boolean isCanDismiss() {
        return canDismiss;
    }

    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public float getUnitAmount() {
        return unitAmount;
    }

    public void setUnitAmount(float unitAmount) {
        this.unitAmount = unitAmount;
    }

    public boolean isDisplayPreVideo() {
        return displayPreVideo;
    }

    public void setDisplayPreVideo(boolean displayPreVideo) {
        this.displayPreVideo = displayPreVideo;
    }

    public boolean isDisplayPostVideo() {
        return displayPostVideo;
    }

    public void setDisplayPostVideo(boolean displayPostVideo) {
        this.displayPostVideo = displayPostVideo;
    }

    public boolean isCallbackEnabled() {
        return callbackEnabled;
    }

    public void setCallbackEnabled(boolean callbackEnabled) {
        this.callbackEnabled = callbackEnabled;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * callbackUrl is not included.
     */
    @Override
    public String toString() {
        return "VideoConfig{" +
                "mFrequencyCap=" + frequencyCap +
                ", mCanDismiss=" + canDismiss +
                ", isReward=" + reward +
                ", mCurrencyName='" + currencyName + '\'' +
                ", mAmount=" + unitAmount +
                ", mDisplayPreVideo=" + displayPreVideo +
                ", mDisplayPostVideo=" + displayPostVideo +
                ", mCallbackService=" + callbackEnabled +
                '}';
    }
}
