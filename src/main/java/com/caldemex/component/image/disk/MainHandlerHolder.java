/*
 * Implements ItemSelectListener with no members of its own; loading the class builds a main-looper
 * Handler, and construction an AtomicInteger.
 */
package com.caldemex.component.image.disk;

import android.os.Handler;
import android.os.Looper;

import com.LorreLio.instaframe.widget.ItemSelectListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class MainHandlerHolder implements ItemSelectListener {

    static {
        new Handler(Looper.getMainLooper());
    }

    public MainHandlerHolder() {
        new AtomicInteger(0);
    }
}
