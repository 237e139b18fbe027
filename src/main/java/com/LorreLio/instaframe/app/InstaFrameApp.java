/*
 * Application subclass that sets up process-wide state at startup. It stores itself and the app
 * context for static access, reads the app's own signing signature and loads the native image
 * filter library. It then adjusts the Flurry key and the share dialogs by device type, and
 * initialises the AdMob, Facebook and PingStart SDKs. Unless OptimizeService is already running,
 * it ends by scheduling the optimisation on API 25 and up or by starting the service directly
 * below that. The static screen-size getters and getAppContext depend on onCreate having run.
 */
package com.LorreLio.instaframe.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.utils.SystemUtils;
import com.jalnevex.dialog.ShareDialogHelper;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.LorreLio.instaframe.utils.AppUtils;
import com.dorlelor.adsdk.PingStartSDK;
import com.dorlelor.adsdk.mediation.PingStartMultiple;
import com.dorlelor.adsdk.mediation.PingStartNative;
import com.dorlelor.adsdk.innermodel.OptimizeInfo;
import com.dorlelor.adsdk.service.OptimizeService;
import com.dorlelor.adsdk.utils.DateUtils;
import com.dorlelor.adsdk.utils.ServiceUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class InstaFrameApp extends MultiDexApplication {
    public static boolean inForeground = false;
    public static boolean globalFlag = false;
    // Set once an ad screen has shown in this launch; init() clears it when the splash starts.
    public static boolean debugFlag = false;
    private static Context appContext = null;
    public static int launchCount = 0;
    public static HashMap<Integer, HashMap<String, String>> sharedData = new HashMap<>();
    private static InstaFrameApp instance = null;
    private static String pingStartAppId = "YOUR_PINGSTART_APP_ID";
    public WeakReference activityRef;
    private String appSignature;
    public boolean foregroundFlag;
    private PingStartMultiple pingStartMultiple;
    public PingStartNative pingStartNative;

    public static void init() {
        debugFlag = false;
    }

    /**
     * Returns false whatever debugFlag holds.
     */
    public static boolean isDebug() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    public static InstaFrameApp getInstance() {
        // Returns the instance onCreate stored; if called before that, a new instance is created
        // here.
        if (instance == null) {
            instance = new InstaFrameApp();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.appCode = "1001";
        try {
            // Forces the named class to load early; if it can't be found, the error is only
            // printed and startup continues.
            Class.forName("com.LorreLio.instaframe.activity.CollageThumbsActivity.UpdateTask");
        } catch (ClassNotFoundException e) {
            System.out.println("class load error!");
            e.printStackTrace();
        }
        // Set before anything below calls getAppContext or the screen-size getters.
        instance = this;
        appContext = getApplicationContext();
        if (this.appSignature == null) {
            String packageName = getPackageName();
            // 64 = PackageManager.GET_SIGNATURES
            Iterator<PackageInfo> it = getPackageManager().getInstalledPackages(64).iterator();
            Signature signature = null;
            // Scans the installed packages for this app's own package name and takes its first
            // signature, stopping the loop at the match.
            while (it.hasNext()) {
                PackageInfo packageInfo = it.next();
                if (packageInfo.packageName.equals(packageName)) {
                    signature = packageInfo.signatures[0];
                    break;
                }
            }
            // Stored as the signature's hex character form.
            this.appSignature = signature.toCharsString();
        }
        // Loads the ImageFilter native library; if it is missing, an UnsatisfiedLinkError is
        // thrown and startup stops.
        System.loadLibrary("ImageFilter");
        if (SystemUtils.isTablet()) {
            // Tablets report to Flurry under a different key, which replaces AppConfig.appKey for
            // the rest of the process.
            AppConfig.appKey = "YOUR_FLURRY_TABLET_API_KEY";
        }
        try {
            // Low-end devices are not offered the share-app and rate dialogs; if anything throws,
            // both are switched off without their checks.
            if (SystemUtils.isLowEndDevice()) {
                if (ShareDialogHelper.canShow(appContext)) {
                    ShareDialogHelper.onError(appContext);
                }
                if (ShareDialogHelper.shouldShowDialog(appContext)) {
                    ShareDialogHelper.suppressDialog(appContext);
                }
            }
        } catch (Exception e2) {
            ShareDialogHelper.onError(appContext);
            ShareDialogHelper.suppressDialog(appContext);
        }
        // Initialises AdMob, then Facebook, whose app-event logging needs that SDK started first,
        // then PingStart.
        AdManager.initAds(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        PingStartSDK.initializeSdk(this, pingStartAppId);
        // An empty publisher id aborts startup with an IllegalArgumentException.
        if (TextUtils.isEmpty("YOUR_PUBLISHER_ID")) {
            throw new IllegalArgumentException("Invalid publisher");
        } else if (!ServiceUtils.isServiceRunning(this, OptimizeService.class)) {
            // On API 25 and up the optimisation is scheduled instead of started as a service, and
            // onCreate returns there; below that, the service is started with the publisher id as
            // an extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                OptimizeInfo.getInstance().init(this);
                DateUtils.scheduleOptimize(this);
                return;
            }
            Intent intent = new Intent(this, OptimizeService.class);
            intent.putExtra("publisher_id", "YOUR_PUBLISHER_ID");
            startService(intent);
        }
    }

    public final PingStartMultiple getPingStartMultiple() {
        return this.pingStartMultiple;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public final void setPingStartMultiple(PingStartMultiple pingStartMultiple) {
        this.pingStartMultiple = pingStartMultiple;
    }
}
