package com.caldemex.component.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Key to a set of values; not synchronized, callers lock it. Empty sets are not kept. */
public final class RequestMultiMap {
    private final HashMap<Object, HashSet<Object>> map = new HashMap<Object, HashSet<Object>>();

    public final void add(Object key, Object value) {
        HashSet<Object> values = map.get(key);
        if (values == null) {
            values = new HashSet<Object>();
            map.put(key, values);
        }
        values.add(value);
    }

    public final int size(Object key) {
        final HashSet<Object> values = map.get(key);
        return values == null ? 0 : values.size();
    }

    /** The live set under the key, or null. */
    public final Collection get(Object key) {
        return map.get(key);
    }

    /** Removes and returns the set under the key, or null. */
    public final Collection remove(Object key) {
        return map.remove(key);
    }

    public final boolean remove(Object key, Object value) {
        final HashSet<Object> values = map.get(key);
        if (values == null || !values.remove(value)) {
            return false;
        }
        if (values.isEmpty()) {
            map.remove(key);
        }
        return true;
    }

    public final Set keySet() {
        return map.keySet();
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    /** Adds every value of the other map. */
    public final void putAll(RequestMultiMap other) {
        for (Map.Entry<Object, HashSet<Object>> entry : other.map.entrySet()) {
            for (Object value : entry.getValue()) {
                add(entry.getKey(), value);
            }
        }
    }

    public final void clear() {
        map.clear();
    }
}
