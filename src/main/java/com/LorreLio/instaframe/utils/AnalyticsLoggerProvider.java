package com.LorreLio.instaframe.utils;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * A provider who can provide the logger object to dispatching event
 */
public interface AnalyticsLoggerProvider
{
	/**
	 * Either may return null; AnalyticEvent then creates that logger from the context.
	 */
	FirebaseAnalytics getFirebaseLogger();
	AppEventsLogger getFacebookLogger();
}
