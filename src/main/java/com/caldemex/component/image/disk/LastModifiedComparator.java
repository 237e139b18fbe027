/*
 * Orders file entries oldest first by modification time, using comparisons instead of subtracting
 * longs, which could overflow an int.
 */
package com.caldemex.component.image.disk;

import java.util.Comparator;

final class LastModifiedComparator implements Comparator {

    @Override
    public final int compare(final Object x, final Object y) {
        final FileEntry file1 = (FileEntry) x;
        final FileEntry file2 = (FileEntry) y;

        return (file1.lastModified < file2.lastModified) ? -1 : ((file1.lastModified == file2.lastModified) ? 0 : 1);
    }
}
