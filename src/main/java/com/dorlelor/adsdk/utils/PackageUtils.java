/*
 * Runs package-manager lookups: whether a package is installed, the names of non-system packages,
 * and this app's version code. Lookup failures go to the shared ExceptionHandlers handler, and
 * each method then falls back to a default (false, the list gathered so far, or 100) instead of
 * throwing.
 */
package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
    public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean isInstalled = false;
        // A null or empty name skips the lookup and reports false; an uninstalled package raises
        // NameNotFoundException, which also yields false.
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
                isInstalled = ai != null;
            } catch (PackageManager.NameNotFoundException e) {
                ExceptionHandlers.getHandler().handleException(e);
            }
        }
        return isInstalled;
    }

    public static ArrayList getNonSystemPackages(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        try {
            if (context == null) {
                return packages;
            }

            List<PackageInfo> pkgs = context.getPackageManager().getInstalledPackages(0);

            PackageInfo pi;

            for (int i = 0; i < pkgs.size(); i++) {
                pi = pkgs.get(i);
                // Keeps only apps without the FLAG_SYSTEM bit, so preinstalled apps are left out,
                // including updated ones.
                if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    packages.add(pi.packageName);
                }
            }
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
        return packages;
    }


    public static int getVersionCode(Context context) {
        // Returned for a null context, or when this app's own package can't be found.
        final int defaultVersionCode = 100;
        if (context == null) {
            return defaultVersionCode;
        }

        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionHandlers.getHandler().handleException(e);
        }

        return defaultVersionCode;
    }
}
