/*
 * Wraps PrefsUtils with fixed keys for SDK state: the last report time, a first-init flag and a
 * set of failed report requests, plus generic string and long accessors. The last report time is
 * cached in a static field after the first read, so later reads skip storage. setLastReportTime
 * updates the cache and the stored value together. Each failed report is stored as a "time#url"
 * string, so adding and removing a report must build the same string from the same pair.
 */
package com.dorlelor.adsdk.prefs;

import android.content.Context;

import com.dorlelor.adsdk.utils.PrefsUtils;

import java.util.Set;

public class SdkPreferences {

    /**
     * null means storage has not been read yet; once set, this value is returned without touching
     * preferences.
     */
    private static Long cachedLastReportTime=null;

    private final static String lastReportTimeKey="key_last_report_time";

    private final static String firstInitKey = "key_first_init_sdk";

    private final static String unsuccessReportKey = "key_unsuccess_report";

    public static long getLastReportTime(Context context)
    {
        if(cachedLastReportTime==null)
        {
            cachedLastReportTime= PrefsUtils.getLong(context,lastReportTimeKey,0L);
        }
        return cachedLastReportTime;
    }

    public static void setLastReportTime(Context context,long lastReportTime)
    {
       // Skips the write when the cached value already matches, so repeated calls with the same
       // time do no I/O.
       if(cachedLastReportTime==null||cachedLastReportTime!=lastReportTime)
       {
           cachedLastReportTime=lastReportTime;
           PrefsUtils.putLong(context,lastReportTimeKey,lastReportTime);
       }

    }

    public static void saveString(Context context,String key,String value){
        String oldData=getString(context,key);
        // getString defaults to "", so a missing key compares safely; saving "" under a missing
        // key writes nothing.
        if(!oldData.equals(value)){
            PrefsUtils.putString(context,key,value);
        }
    }

    public static String getString(Context context,String key){
        return PrefsUtils.getString(context,key,"");
    }

	public static void setFirstInitSdk(Context context, boolean isFirst) {
		PrefsUtils.putBoolean(context, firstInitKey, isFirst);
	}

	public static boolean isFirstInitSdk(Context context) {
		return PrefsUtils.getBoolean(context, firstInitKey, false);
	}

	public static void saveLong(Context context, String key, long value) {
		// A missing key reads as 0, so saving 0 under a new key writes nothing.
		long oldData = getLong(context, key);
		if (oldData != value) {
			PrefsUtils.putLong(context, key, value);
		}
	}

	public static long getLong(Context context, String key) {
		return PrefsUtils.getLong(context, key, 0L);
	}

	public static void addUnsuccessReport(Context context, long reportTime, String requestUrl) {
		// For example, time 1000 and URL "u" become the entry "1000#u".
		String timeAndUrl = reportTime + "#" + requestUrl;
		PrefsUtils.addStringToSet(context, unsuccessReportKey, timeAndUrl);
	}

	public static Set getUnsuccessReports(Context context) {
		return PrefsUtils.getStringSet(context, unsuccessReportKey);
	}

	public static void removeUnsuccessReport(Context context, long reportTime, String requestUrl) {
		Set<String> unsuccessReportSet = getUnsuccessReports(context);
		if (unsuccessReportSet != null) {
		    String timeAndUrl = reportTime + "#" + requestUrl;
		    // The entry is rebuilt from the same pair, so it matches only what addUnsuccessReport
		    // stored for that time and URL.
		    if (unsuccessReportSet.contains(timeAndUrl)) {
                PrefsUtils.removeStringFromSet(context, unsuccessReportKey, timeAndUrl);
            }
		}
	}
}
