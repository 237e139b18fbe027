package com.LorreLio.instaframe.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.dorlelor.adsdk.innermodel.UserInfo;
import com.dorlelor.adsdk.service.OptimizeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstaFrameAppTest {
    @Test
    public void applicationStartsThroughOnCreateToItsLastLine() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, InstaFrameApp.getInstance());
        assertSame(app, InstaFrameApp.getAppContext());
        assertEquals("YOUR_PINGSTART_APP_ID", UserInfo.getInstance().queryData("user_publisher_id"));
        // The last lines (API 25 and up) schedule the optimize run.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(OptimizeService.class.getName(), shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }
}
