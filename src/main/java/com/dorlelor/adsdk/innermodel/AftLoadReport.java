package com.dorlelor.adsdk.innermodel;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

public class AftLoadReport {
    private String campaignId;
    private boolean timeout;
    private int originLen;

    private AftLoadInfo[] infos;

    @Override
    public String toString() {
        return "AftLoadReport{" +
                "mCampaignId='" + campaignId + '\'' +
                ", isTimeout=" + timeout +
                ", mOriginLen=" + originLen +
                ", mInfos=" + Arrays.toString(infos) +
                '}';
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public AftLoadInfo[] getInfos() {
        return infos;
    }

    public void setInfos(AftLoadInfo[] infos) {
        this.infos = infos;
    }

    /**
     * Counts attempts separately from infos; it is reported as origin_len.
     */
    public void incrementOriginLen() {
        originLen++;
    }

    public int getOriginLen() {
        return originLen;
    }

    public AftLoadInfo createInfo() {
        return new AftLoadInfo(this);
    }

    /**
     * Serializes the given report, not this one; infos must be non-null. Numbers and the boolean
     * are written as strings.
     */
    public JSONObject toJson(AftLoadReport report) {
        JSONObject object = new JSONObject();
        try {
            object.put("campaign_id", report.getCampaignId());
            object.put("timeout", Boolean.toString(report.isTimeout()));
            object.put("origin_len", String.valueOf(report.getOriginLen()));
            JSONArray jsonArray = new JSONArray();
            AftLoadInfo[] infos = report.getInfos();
            for (AftLoadInfo info : infos) {
                // Null or incomplete entries are skipped, so jsonurl_len can be smaller than
                // infos.length. For example, 3 infos with 1 incomplete give "2".
                if (info != null && info.isComplete()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", info.getUrl());
                    jsonObject.put("duration", Long.toString(info.getDuration()));
                    jsonObject.put("error", info.getError());
                    jsonArray.put(jsonObject);
                }
            }
            object.put("jsonurl_len", String.valueOf(jsonArray.length()));
            object.put("urls", jsonArray);
        } catch (JSONException e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
        return object;
    }
}
