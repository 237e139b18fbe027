/*
 * Sorts ImageInfo entries by date descending: comparing dates 3 and 8 gives 1 after negation, so
 * the 8 entry comes first.
 */
package com.LorreLio.instaframe.f;

import com.caldemex.component.media.ImageInfo;

import java.util.Comparator;

final class MediaDateComparator implements Comparator {
    MediaDateComparator() { }

    @Override
    public final int compare(Object first, Object second) {
        ImageInfo firstInfo = (ImageInfo)first;
        ImageInfo secondInfo = (ImageInfo)second;
        return - Long.valueOf(firstInfo.date).compareTo(secondInfo.date);
    }
}
