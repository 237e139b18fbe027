/*
 * Static device and app helpers, most of which reach the system through InstaFrameApp's
 * application context: deleting an image with its side .db files, tablet and low-end checks,
 * network state, starting two background services, the memory class, asset typefaces and a version
 * string. Only getMemoryClass keeps state, a static cache filled on its first call.
 */
package com.LorreLio.instaframe.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.ipc.EditorService;
import com.LorreLio.instaframe.ipc.PickerService;

import java.io.File;

public final class SystemUtils 
{
   	private static int memoryClass = 0;

	/**
	 * Deletes fileName.db and fileName.db-journal beside the file, then removes the MediaStore row
	 * whose DATA column equals the path, quoted with sqlEscapeString. If no row was removed, the
	 * file itself is deleted. Exceptions are swallowed and the result is always 0.
	 */
	public static int deleteMediaFile(final Context context, final String fileName) 
	{
		String dbFile = fileName + ".db";
		File db = new File(dbFile);
		if (db.exists())
			db.delete();
		
		dbFile = fileName + ".db-journal";
		db = new File(dbFile);
		if (db.exists())
			db.delete();
		
		final File image = new File(fileName);
		if (image.exists()) 
		{
			try 
			{
				final ContentResolver resolver = context.getContentResolver();
				final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				int count = resolver.delete(uri, MediaStore.Images.Media.DATA + " = " + DatabaseUtils.sqlEscapeString(fileName), null);
				if (count <= 0 )
					new File(fileName).delete();
			} 
			catch (Exception e) 
			{
			}
		}
		return 0;
	}

	public static boolean isTablet()
	{
		boolean isTablet;
		final DisplayMetrics dm = InstaFrameApp.getAppContext().getResources().getDisplayMetrics();
		// Estimates the diagonal in inches: 1080x1920 px at density 3 gives about 2203 / 480 =
		// 4.6, below the 6.8 threshold, so not a tablet.
		final double diagonalPixels = Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2));
		final double screenSize = diagonalPixels / (160 * dm.density);
		if ( screenSize >= 6.8f )
		{
			isTablet = true;
		}
		else
		{
			isTablet = false;
		}

		return isTablet;
	}

	/**
	 * x and y must be screen coordinates, since they are compared with getLocationOnScreen. The
	 * inequalities are strict, so a point exactly on an edge counts as outside.
	 */
	public static boolean isPointInView(float x, float y, View view)
	{
		final int[] location = new int[2];
		view.getLocationOnScreen(location);

		final int viewX = location[0];
		final int viewY = location[1];

		// point is inside view bounds
		if (( x > viewX && x < (viewX + view.getWidth())) &&
				( y > viewY && y < (viewY + view.getHeight())))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean isNetworkAvailable()
	{
		final Context context =InstaFrameApp.getAppContext();
		final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
		// No active network gives false.
		return activeNetwork != null ? activeNetwork.isConnected() : false;

	}

	/**
	 * Starts EditorService first, then PickerService, both with the application context.
	 */
	public static void startBackgroundServices()
	{
		// EditorService
		Intent intent = new Intent(InstaFrameApp.getAppContext(), EditorService.class);
		InstaFrameApp.getAppContext().startService(intent);

		// PickerService
		intent = new Intent(InstaFrameApp.getAppContext(), PickerService.class);
		InstaFrameApp.getAppContext().startService(intent);
	}
	
	public static int getMemoryClass()
	{
		// 0 means not read yet; the memory class is in megabytes and is read once per process.
		if ( memoryClass == 0 )
		{
			final Context context = InstaFrameApp.getAppContext();
			final ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
			memoryClass = am.getMemoryClass();
		}
		return memoryClass;
	}

	public static Typeface loadTypeface( Context context, String name )
	{
		Typeface tf = null;
		// "default" in any letter case selects the system font; any other name is an asset path. A
		// failed load gives Typeface.DEFAULT instead of null.
		if (name.equalsIgnoreCase("default"))
		{
			tf = Typeface.DEFAULT;
		}
		else
		{
			try
			{
				tf = Typeface.createFromAsset(context.getResources().getAssets(), name);
				if (tf == null)
				{
					tf = Typeface.DEFAULT;
				}
			}
			catch ( Exception e )
			{
				tf = Typeface.DEFAULT;
			}
		}
		return tf;
	}
	
	public static boolean isLowEndDevice()
	{
		int actualWidth = InstaFrameApp.getScreenWidth();
    	int actualHeight = InstaFrameApp.getScreenWidth();
    	int actualMin = Math.min(actualWidth, actualHeight);
    	
    	// A smaller side of 320 px or less, an armeabi CPU, or a false AppUtils.hasViewScaling() counts as low-end.
    	return(actualMin <= 320)|| Build.CPU_ABI.equals("armeabi") || !AppUtils.hasViewScaling();
	}

	public static String getAppVersion()
	{
		Context context = InstaFrameApp.getAppContext();
		PackageInfo packageInfo = null;

		try
		{
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// Joins the version name and the version code with a dot, for example "2.1" and 15 give
		// "2.1.15"; gives "1.0" when the package info cannot be read.
		return packageInfo == null ? "1.0" : (packageInfo.versionName + "." + packageInfo.versionCode);
	}
}
