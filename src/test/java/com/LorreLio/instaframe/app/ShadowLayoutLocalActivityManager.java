package com.LorreLio.instaframe.app;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's LocalActivityManager: each tab's activity is created and resumed once, embedded (not
 * shown in a window of its own), and its window handed to the TabHost, as a device does.
 */
@Implements(LocalActivityManager.class)
public class ShadowLayoutLocalActivityManager {
    private final Map<String, Activity> activities = new HashMap<>();
    private Activity current;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        current = activities.get(id);
        if (current == null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
            activities.put(id, current);
        }
        return current.getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current;
    }

    @Implementation
    protected Activity getActivity(String id) {
        return activities.get(id);
    }
}
