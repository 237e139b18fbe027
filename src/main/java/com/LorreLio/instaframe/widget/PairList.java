package com.LorreLio.instaframe.widget;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Stores pairs and splits them into two arrays. The classes passed to of() fix the array component
 * types.
 */
final class PairList extends ArrayList {
    private final Class firstType;
    private final Class secondType;

    private PairList(final Class firstType, final Class secondType) {
        this.firstType = firstType;
        this.secondType = secondType;
    }

    public static PairList of(final Class a, final Class b) {
        return new PairList(a, b);
    }

    public final void addPair(final Object a, final Object b) {
        add(new PairEntry(a, b));
    }

    /**
     * Both arrays have the list's size, so an empty list gives two empty arrays. Each element must
     * be a PairEntry, and its values must fit the given classes.
     */
    public final ArrayPair toArrays() {
        final int size = size();
        final Object[] as = (Object[]) Array.newInstance(this.firstType, size);
        final Object[] bs = (Object[]) Array.newInstance(this.secondType, size);
        for (int i = 0; i < size; ++i) {
            as[i] = ((PairEntry) this.get(i)).first;
            bs[i] = ((PairEntry) this.get(i)).second;
        }
        return new ArrayPair(as, bs, (byte) 0);
    }
}
