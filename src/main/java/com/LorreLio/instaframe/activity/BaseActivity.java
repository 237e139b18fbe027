/*
 * Gives every activity one common base. onCreate adds the activity to ActivityRegistry and
 * onDestroy removes it. onResume and onStop flip the static InstaFrameApp.inForeground flag and
 * send the open and close statistics. onRequestPermissionsResult turns the result arrays for
 * request 999 into a map for the PermissionManager made in onCreate.
 */
package com.LorreLio.instaframe.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.ActivityRegistry;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.LorreLio.instaframe.utils.PermissionManager;
import com.LorreLio.instaframe.utils.UseKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common base: registers every activity, gives it a PermissionManager, and tracks foreground and
 * background through InstaFrameApp.inForeground.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shorthands for findViewById on this activity or on a given view.
     */
    protected View $View(int rid) {
        return super.findViewById(rid);
    }

    protected View $View(View v, int rid) {
        return v.findViewById(rid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().add(this);
        mPermissionManager = new PermissionManager(this);
    }

    /**
     * Created in onCreate, so it is null before super.onCreate has run.
     */
    protected PermissionManager mPermissionManager;

    public PermissionManager getPermissionManager() {
        return mPermissionManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after going to the background fires the foreground hook and event
        // exactly once.
        if (!InstaFrameApp.inForeground) {
            InstaFrameApp.inForeground = true;
            CommonUtil.sendOpenStatistic((Context) this);
            AnalyticEvent.logEvent(this, UseKeys.TURN_FROM_FOREGROUND);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag clears only when the process is no longer IMPORTANCE_FOREGROUND. So stopping
        // one activity while another of this app is shown keeps it true and sends no close event.
        if (!isAppOnForeground() && InstaFrameApp.inForeground) {
            InstaFrameApp.inForeground = false;
            CommonUtil.sendCloseStatistic((Context) this);
        }
    }

    /**
     * Scans the running processes for one named like this package with foreground importance; a
     * null process list gives false.
     */
    public boolean isAppOnForeground() {
        boolean isActive = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(packageName) &&
                        processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isActive = true;
                    break;
                }
            }
        }
        return isActive;
    }

    /**
     * Uses the top of the window's visible frame as the status bar height.
     */
    public int getStatusBarHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        return statusBarHeight;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 999 is handled here; other codes go to the superclass. An empty grant
        // array, as from a cancelled request, is dropped. For example, permissions {CAMERA,
        // STORAGE} with grants {0, -1} give the map {CAMERA=0, STORAGE=-1}.
        if (requestCode == 999) {
            if (grantResults != null && grantResults.length > 0) {
                Map<String, Integer> map = new HashMap<>();

                int i = 0;
                for (String string : permissions) {
                    map.put(string, grantResults[i++]);
                }

                mPermissionManager.onPermissionsResult(map);
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
