/*
 * String names for the ad lifecycle events ready, error, timeout and display.
 */
package com.dorlelor.adsdk.events;

public class AdEventNames {

    static public final String adsReadyEvent="ads_ready";

    static public final String adsErrorEvent="ads_error";

    static public final String adsTimeoutEvent="ads_timeout";

    static public final String adsDisplayEvent="ads_display";
}
