package com.caldemex.component.cache;

import android.content.Context;

import com.caldemex.component.image.common.DiskCache;
import com.caldemex.component.image.disk.RemoteFileStore;

import java.io.File;
import java.io.IOException;

/** Hands out the library's caches: the decode engine, the remote file store and disk caches. */
public final class CacheProvider {
    private static final long DISK_CACHE_BYTES = 20L * 1024 * 1024;
    private static CacheProvider instance;
    private static RemoteFileStore fileStore;
    private final Context context;

    private CacheProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheProvider getInstance(Context context) {
        if (instance == null) {
            instance = new CacheProvider(context);
        }
        return instance;
    }

    /** Cancels pending loads and empties the memory cache. */
    public final void clear() {
        ImageLoader.getInstance(context).clearAll();
    }

    public static ImageLoader getImageLoader(Context context) {
        return ImageLoader.getInstance(context);
    }

    public static synchronized RemoteFileStore getFileStore(Context context) {
        if (fileStore == null) {
            fileStore = new RemoteFileStore(new File(context.getCacheDir(), "remote"));
        }
        return fileStore;
    }

    /** A disk cache in the named folder of the cache dir, or null when it cannot be made. */
    public static DiskCache openDiskCache(Context context, String name) {
        try {
            return new DiskCache(new File(context.getCacheDir(), name), DISK_CACHE_BYTES);
        } catch (IOException e) {
            return null;
        }
    }
}
