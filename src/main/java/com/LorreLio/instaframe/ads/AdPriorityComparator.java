/*
 * Orders AdEntry objects by weight: for weights 10 and 3 the result is 3 − 10 = −7, so 10 sorts
 * first.
 */
package com.LorreLio.instaframe.ads;

import java.util.Comparator;

/**
 * 优先级比较，优先权大的在前
 */
final class AdPriorityComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        AdEntry b1 = (AdEntry) o1;
        AdEntry b2 = (AdEntry) o2;
        return b2.weight - b1.weight;
    }


}
