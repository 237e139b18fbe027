package com.LorreLio.instaframe.widget;

import java.util.List;

/**
 * The app's own share-target sorter: orders the targets (first list) by the pick history (second
 * list).
 */
public interface HistorySorter {
    void sort(List activities, List historicalRecords);
}
