// Stand-in for Fabric, which is not served. with() starts each kit once per process.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Fabric {
    private static final Map<Class, Kit> kits = new HashMap<>();

    public static synchronized void with(Context context, Kit... newKits) {
        for (Kit kit : newKits) {
            if (!kits.containsKey(kit.getClass())) {
                kit.onStart(context.getApplicationContext());
                kits.put(kit.getClass(), kit);
            }
        }
    }
}
