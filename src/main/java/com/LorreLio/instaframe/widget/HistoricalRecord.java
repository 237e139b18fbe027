package com.LorreLio.instaframe.widget;

import android.content.ComponentName;

/** One pick of a share target: which one, when, and how much it counts. */
final class HistoricalRecord {
    final ComponentName componentName;
    final long time;
    final float weight;

    HistoricalRecord(ComponentName componentName, long time, float weight) {
        this.componentName = componentName;
        this.time = time;
        this.weight = weight;
    }
}
