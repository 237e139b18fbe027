package com.dorlelor.adsdk.prefs;

/**
 * SDK debug switch; AdLog writes nothing while it is off. Set with the system property
 * "adsdk.debug=true".
 */
public class DebugConfig {
    public static boolean isDebug() {
        return Boolean.getBoolean("adsdk.debug");
    }
}
