package com.LorreLio.instaframe.widget;

final class PairEntry {
    final Object first;
    final Object second;

    PairEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
