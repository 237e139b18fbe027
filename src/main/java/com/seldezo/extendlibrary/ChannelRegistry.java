/*
 * Process-wide list of ChannelInfo entries: register adds an entry only when all three strings are
 * non-empty and the key is new, and find scans linearly, returning the first match or null.
 */
package com.seldezo.extendlibrary;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelRegistry {

    /**
     * Static raw list without synchronization; the shown code only adds to it.
     */
    private static List entries = new ArrayList();

    public static void register(String key, String src, String target) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return;
        }
        ChannelInfo info = find(key);
        // The first registration wins: register("a", "x", "y") after register("a", "s", "t")
        // leaves source "s" and target "t".
        if (info == null) {
            info = new ChannelInfo();
            info.setKey(key);
            info.setSource(src);
            info.setTarget(target);
            entries.add(info);
        }
    }

    public static ChannelInfo find(String key) {
        ChannelInfo result = null;
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            ChannelInfo item = (ChannelInfo) iter.next();
            // key.equals throws on a null key, so find(null) fails unless the list is empty.
            if (key.equals(item.getKey())) {
                result = item;
                break;
            }
        }
        return result;
    }

}
