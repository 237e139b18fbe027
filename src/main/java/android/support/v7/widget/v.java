package android.support.v7.widget;

import java.util.List;

/**
 * The app's own share-target sorter (not part of appcompat): orders the targets (first list) by
 * the pick history (second list).
 */
public interface v {
    void a(List activities, List historicalRecords);
}
