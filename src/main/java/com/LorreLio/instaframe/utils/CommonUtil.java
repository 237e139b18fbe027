/*
 * Static helpers for activities: reporting app events and push acknowledgements to a statistics
 * server through a Volley queue, screen metrics, dp conversion, a persisted device UUID, opening a
 * store page, and creating and media-scanning photo files. Both network senders skip secondary
 * processes, tag each request with "G-" plus the device UUID, and hand replies to the listener
 * classes in this package, which only log them. getDeviceUuid keeps its result in a static field
 * and a private prefs file, so later calls and later runs reuse the same id instead of deriving it
 * again.
 */
package com.LorreLio.instaframe.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.seldezo.extendlibrary.ChannelInfo;
import com.seldezo.extendlibrary.ChannelRegistry;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 *   A collection of static utility methods which are used by activities.
 */
public final class CommonUtil 
{
    public static String LOG_TAG = "CommonUtil";
    // Public so a run or test can point them at a server on this machine.
    private static String STATISTIC_URL = "http://stats.example/api/user/statistic";
    private static String PUSH_URL = "http://stats.example/api/user/getPush";

	/**
	 * Values sent in the type query parameter; the other-event type 3 is written as a literal in
	 * the senders below.
	 */
	public static int TYPE_OPEN = 1;
	public static int TYPE_CLOSE = 2;

    public static String PHOTO_SELFIE_PACKAGE = "com.LorreLio.PotoSelfie";
    public static String PHOTO_PACKAGE = "com.LorreLio.Poto";

    private static UUID deviceUuid = null;

    public static void sendOpenStatistic(final Context context) {
        sendStatistic(context, TYPE_OPEN, "");
    }

    public static void sendCloseStatistic(final Context context) {
        sendStatistic(context, TYPE_CLOSE, "");
    }

    /**
     * Same type 3 as a slot click, but with no slot parameter appended.
     */
    public static void sendOtherStatistic(final Context context) {
        sendStatistic(context, 3, "");
    }

    /** An install click on a recommendation slot, sent as type 3 with the slot id. */
    public static void sendStatistic(final Context context, String slotId) {
        sendStatistic(context, 3, "&slot=" + slotId);
    }

    /**
     * Sends only when the current process name is unknown (null or empty) or equals the package
     * name, so processes with a suffixed name send nothing. Any exception, including one from the
     * token lookup or the queue, is printed and swallowed, so callers never see a failure.
     */
    private static void sendStatistic(final Context context, int type, String extra) {
        try {
            String processName = CommonUtil.getProcessName(context);
            if (TextUtils.isEmpty(processName) || processName.equals(context.getPackageName())) {

                // The token can be null before Firebase has registered the app; the check below
                // deals with that.
                String pushToken = FirebaseInstanceId.getInstance().getToken();

                // When AppUtils.isEmpty accepts the token it becomes an empty string, so push_token stays in
                // the query with no value.
                if (AppUtils.isEmpty(pushToken))
                    pushToken = "";

                // Reported as isvip=1 or isvip=0.
                boolean isVip = AdFreeManager.getInstance().isAdFree();

                RequestQueue queue = AppUtils.getRequestQueue(context);
                // Values are concatenated as given, with no URL encoding. For example, type 3 with
                // slot "s1" ends in "&isvip=0&slot=s1"; extra must start with "&" because it is
                // appended last.
                String url = CommonUtil.STATISTIC_URL + "?uuid=" + getDeviceIdString(context) + "&type=" + type + "&app=lipix&clt_id=2&push_token=" + pushToken + "&isvip=" + (isVip ? 1 : 0) + extra;
                StatisticResponseListener responseListener = new StatisticResponseListener();
                // With only a URL, this Volley constructor sends a GET and parses the body as a
                // JSON object.
                JsonObjectRequest jsonRequest = new JsonObjectRequest(url, responseListener, new StatisticErrorListener());
                // The call returns at once; Volley later calls one of the two listeners with the
                // reply or the error.
                queue.add(jsonRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same process rule as sendStatistic, written as an early return. A null or empty
     * ownermessageid sends nothing, and exceptions are dropped without being printed.
     */
    public static void sendPush(final Context context, int type, String ownermessageid) {
        try {
            String processName = CommonUtil.getProcessName(context);
            if (!TextUtils.isEmpty(processName) && !processName.equals(context.getPackageName())) {
                return;
            }
            if (TextUtils.isEmpty(ownermessageid)) {
                return;
            }
            RequestQueue queue = AppUtils.getRequestQueue(context);
            String url = CommonUtil.PUSH_URL + "?uuid=" + getDeviceIdString(context) + "&type=" + type +
                    "&app=lipix&clt_id=2&ownermessageid=" + ownermessageid;
            PushResponseListener responseListener = new PushResponseListener();
            JsonObjectRequest jsonRequest = new JsonObjectRequest(url, responseListener, new PushErrorListener());
            queue.add(jsonRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Finds this process by matching its pid in the running-process list; returns null when no
     * entry matches, which both senders treat as the main process.
     */
    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

	/**
	 * Get the screen width in pixels.
	 *
	 * @param activity the activity to which the screen bound
	 * @return the screen width, or 0 on failure
	 */
	public static int getScreenWidth( Activity activity )
	{
        // Stays 0 if the window manager or the display lookup throws.
        int width = 0;
        try {
            final DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            width = metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return width;
	}

	 /**
	  * Unlike getScreenWidth, any exception here reaches the caller.
	  */
	 public static int getScreenHeight( Activity activity )
     {
         final DisplayMetrics metrics = new DisplayMetrics();
         activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

         return metrics.heightPixels;
     }

	/**
	 * Converts the given number of dpi to the appropriate size in pixels.
	 * @param context the current Context
	 * @param dp the number of dpi to be converted
	 * @return the equivalent number of pixels
	 */
	public static int dpToPx(Context context, float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
   		// Adding 0.5 before truncating rounds a positive value to the nearest pixel: 3 dp at
   		// density 1.5 gives 4.5 + 0.5 = 5 px.
   		return (int) (dp * scale + 0.5f);
    }


    /**
     * Get a ID number of device
     */
    private static String getDeviceIdString(Context context) {
        // The "G-" prefix is part of the uuid value sent to the server.
        return "G-" + getDeviceUuid(context).toString();
    }

    /**
     * Get a ID number of device
     */
    private static UUID getDeviceUuid(Context context) {
        // Null means not yet loaded; the first call reads the prefs file and fills the static
        // field, later calls return it directly.
        if (deviceUuid == null) {
            final SharedPreferences prefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
            final String id = prefs.getString("device_id", null);

            if (id != null) {
                // Use the ids previously computed and stored in the prefs file
                deviceUuid = UUID.fromString(id);

            } else {

                final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Use the Android ID unless it's broken, in which case fall back on the telephony device id
                try {
                    if (!"9774d56d682e549c".equals(androidId)) {
                        try {
                            // A name-based UUID of the ID's UTF-8 bytes, so the same Android ID
                            // always gives the same UUID.
                            deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Fallback when the Android ID matches the value checked above, hashed the
                        // same way.
                        final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.fromString("");
                    }
                } catch (UnsupportedEncodingException e) {
                    deviceUuid = UUID.fromString("");
                }
                // Write the value out to the prefs file
                prefs.edit().putString("device_id", deviceUuid.toString()).commit();
            }
        }
        return deviceUuid;
    }

	/**
	 * A null context or a tag that ChannelRegistry does not know makes this a no-op; otherwise the
	 * entry's target and source go to AppUtils.openAppOrMarket.
	 */
	public static void openPromotion( Context context, String promotionTag )
	{
		if ( context == null )
			return;

		ChannelInfo info = ChannelRegistry.find( promotionTag );
		if ( info != null )
			AppUtils.openAppOrMarket( context, info.getTarget(), info.getSource() );
	}

	public static void openMarket( Context context, String package_name, String utm_source )
	{
		// %3D and %26 are an encoded "=" and "&", so the whole referrer stays one value of the id
		// query. For package "a.b" and source "menu" it decodes to a fixed utm_source and
		// utm_medium=menu.
		String url = "market://details?id=" + package_name + "&referrer=utm_source%3Dlipix%26utm_medium%3D" + utm_source;
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		PackageManager pm = context.getPackageManager();
		// Lists the activities that can open the market URI, to find the com.android.vending
		// handler.
		List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);

		if ( resolveInfo != null )
		{
			boolean findMarket = false;
			for (int i = 0; i < resolveInfo.size(); i++)
			{
				ResolveInfo ri = resolveInfo.get(i);
				String packageName = ri.activityInfo.packageName;
				if (packageName.equalsIgnoreCase("com.android.vending"))
				{
					findMarket = true;
					// Pinning the intent to that package opens it directly, with no app chooser.
					intent.setPackage(packageName);
					break;
				}
			}

		// The same R.string.c0 toast is shown in three cases: no handler list, no
		// com.android.vending handler, or startActivity throwing.
		if ( !findMarket )
		{
			Toast.makeText(context, context.getApplicationContext().getString(R.string.c0), Toast.LENGTH_SHORT).show();
		}
		else
			{
				try
				{
					context.startActivity(intent);
				}
				catch ( Exception e )
				{
					Toast.makeText(context, context.getApplicationContext().getString(R.string.c0), Toast.LENGTH_SHORT).show();
				}
			}

		}
		else
		{
			Toast.makeText(context, context.getApplicationContext().getString(R.string.c0), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns null when external storage is not mounted. The file goes in the public Pictures
	 * directory, named "JPEG_" + yyyyMMdd_HHmmss + "_" + random digits added by createTempFile +
	 * ".jpg"; Locale.ENGLISH keeps the digits ASCII.
	 */
	public static File createImageFile() throws IOException
	{
		// Create an image file name
		if( !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) )
			return null;

		File storageDir = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES);

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());

		String imageFileName = "JPEG_" + timeStamp + "_";


		// The mkdir result is ignored; if the directory still cannot be written, createTempFile
		// throws IOException to the caller.
		if ( !storageDir.exists() )
			storageDir.mkdir();

		return File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);
	}

	/**
	 * Null in gives null out.
	 */
	public static String getFilePath( File file )
	{
		return file != null ? file.getAbsolutePath() : null;
	}

	/**
	 * A null file does nothing. From KitKat on, the scan uses the application context and the
	 * context parameter goes unused; earlier versions broadcast through the given context instead.
	 */
	public static void scanMediaFile(Context context, File newFile) {
		if (newFile != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Context ctx = InstaFrameApp.getAppContext();
                MediaScannerConnection.scanFile(ctx,
                        new String[]{newFile.getAbsolutePath()}, null,
                        new ScanCompletedListener());
            } else {
				// Older versions: ask for a rescan through broadcasts
				try {
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.fromFile(newFile)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Kept in its own try so that a failure of the first broadcast does not stop this
				// one.
				try {
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(newFile)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
