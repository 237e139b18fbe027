package com.LorreLio.instaframe.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Wrapper object of Firebase event and Facebook event
 */
public final class AnalyticEvent
{
	private String eventName;
	/**
	 * A negative delay means the Facebook event is logged without the extra value.
	 */
	private double delay = -1;
	private Bundle params;

	private AnalyticEvent( String eventName )
	{
		this.eventName = eventName;
	}

	private AnalyticEvent( String eventName, double delay, Bundle params )
	{
		this.eventName = eventName;
		this.delay = delay;
		this.params = params;
	}

	private AnalyticEvent( String eventName, Bundle params )
	{
		this.eventName = eventName;
		this.params = params;
	}

	/**
	 * Log the event to Firebase and Facebook
	 *
	 * @param context context used to initialize logger
	 */
	private void dispatch( Context context )
	{
		// A null context falls back to the application context.
		if (context == null)
			context = InstaFrameApp.getAppContext();

		FirebaseAnalytics firebaseLogger = null;
		AppEventsLogger facebookLogger = null;

		boolean usegamState = false;


		// Loggers from a providing context are used first. Any logger it leaves null is created
		// from the context.
		if ( context instanceof AnalyticsLoggerProvider )
		{
			AnalyticsLoggerProvider loggerProvider = (AnalyticsLoggerProvider) context;

			firebaseLogger = loggerProvider.getFirebaseLogger();
			facebookLogger = loggerProvider.getFacebookLogger();
		}

		if ( firebaseLogger == null )
		{
			firebaseLogger = FirebaseAnalytics.getInstance( context );
		}

		if ( facebookLogger == null )
		{
			facebookLogger = AppEventsLogger.newLogger( context );
			// Marks that the Facebook logger was created here; onContextStop() runs only in that case.
			usegamState=true;
		}

		if ( firebaseLogger != null )
			firebaseLogger.logEvent( eventName, params );

		if ( facebookLogger != null )
		{
			if ( delay < 0 )
				facebookLogger.logEvent( eventName, params );
			else
				facebookLogger.logEvent( eventName, delay, params );

			if(usegamState==true) {
				AppEventsLogger.onContextStop();
			}
		}

		// Logged even when neither logger was available.
		Log.d( "AnalyticEvent", "logEvent " + eventName );
	}

	/**
	 * Log an event
	 *
	 * @param context context used to initialize logger
	 * @param eventName the event name
	 */
	public static void logEvent( Context context, String eventName )
	{
		new AnalyticEvent( eventName ).dispatch( context );
	}

	/**
	 * Log an event
	 *
	 * @param context context used to initialize logger
	 * @param eventName the event name
	 * @param params the event parameterrs
	 */
	public static void logEvent( Context context, String eventName, Bundle params )
	{
		new AnalyticEvent( eventName, params ).dispatch( context );
	}

	/**
	 * Log an event
	 *
	 * @param context context used to initialize logger
	 * @param eventName the event name
	 * @param params the event parameterrs
	 * @param packetDelay the value passed along with the Facebook event
	 */
	public static void logEvent( Context context, String eventName, Bundle params, double packetDelay )
	{
		new AnalyticEvent( eventName, packetDelay, params ).dispatch( context );
	}
}
