package com.dorlelor.adsdk.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class IdUtils {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /**
     * A view id that aapt never assigns (below 0x00FFFFFF), unique in this process.
     */
    public static int generateViewId() {
        while (true) {
            int result = NEXT_ID.get();
            int next = result + 1 > 0x00FFFFFF ? 1 : result + 1;
            if (NEXT_ID.compareAndSet(result, next)) {
                return result;
            }
        }
    }
}
