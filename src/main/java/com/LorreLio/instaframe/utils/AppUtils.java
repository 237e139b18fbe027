package com.LorreLio.instaframe.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.caldemex.component.media.ImageInfo;
import com.dorlelor.adsdk.network.UrlBuilder;
import com.dorlelor.adsdk.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's own utility class: preconditions, preferences, screen size, files, asset packs, the
 * shared Volley queue and the share helpers.
 */
public final class AppUtils {
    public static String appCode;
    private static RequestQueue queue;

    private static Context ctx() {
        return InstaFrameApp.getAppContext();
    }

    /** Precondition: throws when the condition does not hold. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** The app-wide Volley request queue. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            // The app's *.example servers go where the adsdk.server setting points (UrlBuilder.local).
            queue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    return UrlBuilder.local(url);
                }
            }));
        }
        return queue;
    }

    /** Inflates a layout with the application context. */
    public static View inflate(int layoutId) {
        return LayoutInflater.from(ctx()).inflate(layoutId, null);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return InstaFrameApp.getScreenWidth();
    }

    /** Screen height in pixels. */
    public static int getScreenHeight() {
        return InstaFrameApp.getScreenHeight();
    }

    /** True for a null or empty string. */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Private preferences of the given name. */
    public static SharedPreferences getPreferences(String name) {
        return ctx().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Whether a file or folder exists at the path. */
    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes the file at the path. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Rotation in degrees that the image's EXIF orientation asks for. */
    public static int getExifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** ActivityOptions' scale-up animation is there (API 16). */
    public static boolean hasScaleUpAnimation() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /** A low-RAM device. */
    public static boolean isLowRamDevice() {
        ActivityManager am = (ActivityManager) ctx().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** View scaling (setScaleX/Y) is there (API 11). */
    public static boolean hasViewScaling() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /** Opens the promoted app if it is installed, else its store page. */
    public static void openAppOrMarket(Context context, String target, String source) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(target);
        if (intent == null) {
            CommonUtil.openMarket(context, target, source);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Makes the app's data folder ready for the asset packs. */
    public static void prepareDataDir() {
        new File(ctx().getApplicationInfo().dataDir).mkdirs();
    }

    /** Unpacks the asset pack (a zip) into the data folder's folder of the given name. */
    public static boolean unzipAsset(String asset, String dir) {
        File out = new File(ctx().getApplicationInfo().dataDir, dir);
        try {
            ZipInputStream zip = new ZipInputStream(ctx().getAssets().open(asset));
            try {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File f = new File(out, entry.getName());
                    if (entry.isDirectory()) {
                        f.mkdirs();
                        continue;
                    }
                    f.getParentFile().mkdirs();
                    OutputStream os = new FileOutputStream(f);
                    FileUtils.copy(zip, os);
                    os.close();
                }
            } finally {
                zip.close();
            }
            return out.exists();
        } catch (IOException e) {
            return false;
        }
    }

    /** The images of MediaStore whose path lies in dir, newest first. */
    public static List<ImageInfo> queryImagesInDir(Context context, String selection, String dir) {
        List<ImageInfo> list = new ArrayList<ImageInfo>();
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (c == null) return list;
        try {
            while (c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && path.startsWith(dir)) {
                    try {
                        list.add(new ImageInfo(path));
                    } catch (ImageInfo.InvalidImageException e) {
                        // not an image any more: skipped
                    }
                }
            }
        } finally {
            c.close();
        }
        return list;
    }

    // Share helpers: each sends the image to the app its button names.
    public static void shareToInstagram(Context context, File file) {
        share(context, file, "com.instagram.android");
    }

    public static void shareToFacebook(Activity activity, String path) {
        share(activity, new File(path), "com.facebook.katana");
    }

    public static void shareToMessenger(Context context, File file) {
        share(context, file, "com.facebook.orca");
    }

    public static void shareToPinterest(Context context, File file) {
        share(context, file, "com.pinterest");
    }

    public static void shareToTwitter(Context context, File file) {
        share(context, file, "com.twitter.android");
    }

    public static void shareToWhatsApp(Context context, File file) {
        share(context, file, "com.whatsapp");
    }

    private static void share(Context context, File file, String pkg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.setPackage(pkg);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
