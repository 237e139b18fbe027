/*
 * Orders ImageInfo entries newest first by negating the date comparison: for dates 5 and 9 it
 * returns 1, so 9 sorts ahead.
 */
package com.LorreLio.instaframe.f;

import com.caldemex.component.media.ImageInfo;

import java.util.Comparator;

final class ImageDateComparator implements Comparator {
    ImageDateComparator() { }

    @Override
    public final int compare(Object first, Object second) {
        ImageInfo firstInfo = (ImageInfo)first;
        ImageInfo secondInfo = (ImageInfo)second;
        return - Long.valueOf(firstInfo.date).compareTo(secondInfo.date);
    }
}
