package com.LorreLio.instaframe.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.FileUtils;
import com.LorreLio.instaframe.utils.NoActionBarActivity;

import java.util.Calendar;

public class NoActionBarWithBackPressActivity extends NoActionBarActivity {
    private String BATTERY_SCREEN_LAST_TIME = "bsc_last_time";

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms, while the LENGTH_SHORT toast is up, exits and marks
        // the guide and share tips as shown. Any other press records the time and shows a toast.
        // exitTime starts at 0, so the first press always shows the toast.
        if (System.currentTimeMillis() - exitTime < 2000) {
            super.onBackPressed();
            FileUtils.markShown(this, "guide_message");
            // not show share tips again
            FileUtils.markShown("share_tips_not_show");
        } else {
            exitTime = System.currentTimeMillis();

            Toast.makeText(this, getResources()
                    .getString(R.string.c1), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true at most once per day of the month and stores that day. Only the day is
     * compared: a stored 15 also blocks the 15th of the next month.
     */
    private boolean isBatteryScreenNeedShow(SharedPreferences sp) {
        int todayIndex = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int lastDay = sp.getInt(BATTERY_SCREEN_LAST_TIME, 0);
        boolean needShow = false;
        if (todayIndex != lastDay) {
            needShow = true;
            sp.edit().putInt(BATTERY_SCREEN_LAST_TIME, todayIndex).apply();
        }
        return needShow;
    }

}
