/*
 * Tracked LRU of strings weighed by count: each non-empty value weighs 1 and null or empty weighs
 * 0, so the maximum limits how many are kept. When an entry's value changes to a different string,
 * the old value is passed to AppUtils.deleteFile; the same reference or an equal string deletes
 * nothing.
 */
package com.caldemex.component.image.disk;

import com.LorreLio.instaframe.utils.AppUtils;
import com.caldemex.component.image.common.TrackedLruCache;

public final class StringSizeCache extends TrackedLruCache {

    public StringSizeCache(final int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(final Object value) {
        final String text = (String) value;
        return (text == null || text.length() == 0) ? 0 : 1;
    }

    @Override
    protected final void onItemChanged(final Object oldItem, final Object newValue) {
        final String oldValue = (String) oldItem;
        if (oldValue == newValue || (oldValue != null && oldValue.equals(newValue))) {
            return;
        }

        synchronized (this) {
            if (oldValue != null) {
                AppUtils.deleteFile(oldValue);
            }
        }
    }
}
