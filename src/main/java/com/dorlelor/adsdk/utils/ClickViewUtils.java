package com.dorlelor.adsdk.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ClickViewUtils {
    /**
     * Adds the view and all views below it to the list and returns the list.
     */
    public static List collectClickViews(List views, View view) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectClickViews(views, group.getChildAt(i));
            }
        }
        return views;
    }
}
