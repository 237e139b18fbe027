package com.LorreLio.instaframe.widget;

final class Pair2 {
    final Object first;
    final Object second;

    Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
