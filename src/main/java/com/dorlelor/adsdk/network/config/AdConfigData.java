package com.dorlelor.adsdk.network.config;

import com.dorlelor.adsdk.innermodel.AdPlacementConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A slot's mediation config: {"slot_config": {...}, "platforms": [{weight, platform, custom_cls,
 * placement_id: {...}, video_config}, ...]}. Platforms are tried in order of falling weight.
 */
public class AdConfigData {
    public final List<String> adPlatforms = new ArrayList<>();
    public final Map<String, AdPlacementConfig> platformConfigs = new HashMap<>();
    public final JSONObject slotConfig;

    public AdConfigData(JSONObject root) {
        JSONObject slot = root.optJSONObject("slot_config");
        slotConfig = slot == null ? new JSONObject() : slot;
        JSONArray platforms = root.optJSONArray("platforms");
        List<AdPlacementConfig> configs = new ArrayList<>();
        for (int i = 0; platforms != null && i < platforms.length(); i++) {
            configs.add(new AdPlacementConfig(platforms.optJSONObject(i)));
        }
        Collections.sort(configs, new Comparator<AdPlacementConfig>() {
            @Override
            public int compare(AdPlacementConfig a, AdPlacementConfig b) {
                return b.getWeight() - a.getWeight();
            }
        });
        for (AdPlacementConfig config : configs) {
            if (!platformConfigs.containsKey(config.getPlatform())) {
                adPlatforms.add(config.getPlatform());
                platformConfigs.put(config.getPlatform(), config);
            }
        }
    }
}
