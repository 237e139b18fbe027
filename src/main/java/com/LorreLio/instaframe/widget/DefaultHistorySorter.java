/*
 * Ranks WeightedActivity entries by history: each entry's weight becomes a decayed sum of the
 * weights of matching records, newest first. The list is then sorted in place by
 * WeightedActivity's ordering, which puts the highest weight first.
 */
package com.LorreLio.instaframe.widget;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DefaultHistorySorter 
	implements HistorySorter
{
    public final void sort(List activities, List historicalRecords)
    {
        // Keyed by package name, so when several activities share a package only the last one put
        // stays in the map and receives history weight.
        Map map = this.weightsByPackage;
        map.clear();
        int size = activities.size();
        for (int i = 0; i < size; i++)
        {
            WeightedActivity activity = (WeightedActivity)activities.get(i);
            // Weights restart from zero on each call, so repeated sorts do not pile up.
            activity.weight = 0.0F;
            map.put(activity.resolveInfo.activityInfo.packageName, activity);
        }

        // newer records weigh more; each older one decays by 0.95
        float f = 1.0F;
        for (int j = -1 + historicalRecords.size(); j >= 0; j--)
        {
            HistoricalRecord historicalrecord = (HistoricalRecord)historicalRecords.get(j);
            WeightedActivity weightedactivity = (WeightedActivity)map.get(historicalrecord.componentName.getPackageName());
            // Records for packages not in the map are skipped and do not advance the decay.
            // Example: newest to oldest A(1), B(1), A(1) gives A 1 + 0.9025 = 1.9025 and B 0.95.
            if (weightedactivity != null)
            {
                weightedactivity.weight += f * historicalrecord.weight;
                f *= 0.95F;
            }
        }

        Collections.sort(activities);
    }

    private DefaultHistorySorter()
    {
        weightsByPackage = new HashMap();
    }

    DefaultHistorySorter(byte b)
    {
        this();
    }

    private final Map weightsByPackage;
}
