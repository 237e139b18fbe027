package com.LorreLio.instaframe.widget;

final class ArrayPair {
    final Object[] first;
    final Object[] second;

    ArrayPair(Object[] first, Object[] second, byte b) {
        this.first = first;
        this.second = second;
    }
}
