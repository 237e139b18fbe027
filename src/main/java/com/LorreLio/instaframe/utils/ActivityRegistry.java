package com.LorreLio.instaframe.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities that are created and not yet destroyed.
 */
public final class ActivityRegistry {
    private static ActivityRegistry instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) instance = new ActivityRegistry();
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
