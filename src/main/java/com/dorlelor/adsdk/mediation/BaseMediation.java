package com.dorlelor.adsdk.mediation;

import com.dorlelor.adsdk.innermodel.AdPlacementConfig;
import com.dorlelor.adsdk.network.config.AdConfigData;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A slot that loads through the mediation config. The config request may finish before or after
 * the app asks for a load: whichever comes last starts it.
 */
public abstract class BaseMediation {
    List<String> adPlatforms;
    Map<String, AdPlacementConfig> platformConfigs;
    JSONObject slotConfig;
    boolean configReady;
    boolean loadRequested;

    public void onRequestSuccess(AdConfigData adConfigData) {
        adPlatforms = adConfigData.adPlatforms;
        platformConfigs = adConfigData.platformConfigs;
        slotConfig = adConfigData.slotConfig;
        configReady = true;
        startLoad(loadRequested);
    }

    public void onRequestError(String errorMsg) {
    }

    abstract void startLoad(boolean isLoad);

    public abstract void destroy();
}
