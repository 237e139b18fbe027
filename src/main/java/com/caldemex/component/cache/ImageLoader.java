/*
 * Singleton that turns a path plus options into a Drawable. load answers at once from memory when
 * the path was resolved before and its resource is still live; otherwise it queues a LoadTask,
 * which computes a RequestKey with a power-of-two sample size and, for the first waiter only,
 * submits a decoder chosen by file type. Decoders call back through a CacheBridge into the memory
 * cache, the keyed disk cache and the static buffer pool. Waiting callbacks and pending results
 * are kept per RequestKey so clearAll can cancel and notify them.
 */
package com.caldemex.component.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.caldemex.component.cache.CacheProvider;
import com.caldemex.component.image.common.BoundsCache;
import com.caldemex.component.image.common.BufferPool;
import com.caldemex.component.image.common.DiskCache;
import com.caldemex.component.image.common.DiskCacheEntry;
import com.caldemex.component.image.common.ImageSize;
import com.caldemex.component.image.common.RequestKeyCache;
import com.caldemex.component.cache.decode.AnimatedDecoder;
import com.caldemex.component.cache.decode.BaseDecoder;
import com.caldemex.component.cache.decode.DecodeCallbacks;
import com.caldemex.component.cache.decode.ImageDecoder;
import com.caldemex.component.cache.decode.VideoThumbnailDecoder;
import com.caldemex.component.cache.resource.BitmapFrame;
import com.caldemex.component.cache.resource.BitmapListResource;
import com.caldemex.component.cache.resource.BitmapResource;
import com.caldemex.component.cache.resource.Resource;
import com.caldemex.component.media.MediaInfo;
import com.caldemex.component.media.MediaUtils;
import com.caldemex.component.codec.BitmapLoader;
import com.caldemex.component.util.CacheKeyGenerator;
import com.caldemex.component.util.RequestMultiMap;
import com.caldemex.component.task.LoadResult;
import com.caldemex.component.task.TaskExecutor;
import com.caldemex.component.task.TaskPriority;
import com.caldemex.component.widget.drawable.FrameAnimationDrawable;
import com.caldemex.component.widget.drawable.ScaledBitmapDrawable;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ImageLoader {
    static final Bitmap.Config defaultConfig;
    /**
     * Static, so every loader shares it; CacheBridge lends and reclaims ImageSize buffers from it
     * around each decode.
     */
    static final BufferPool bitmapPool;
    /**
     * Caches BitmapFactory.Options from bounds reads, keyed by FileSignature, so repeated checks
     * of one file skip reading its header.
     */
    private static final BoundsCache arrayPool;
    private static ImageLoader instance;
    /**
     * Stays null when opening fails; each disk read or write retries opening it first.
     */
    DiskCache diskCache;
    final TaskExecutor executor;
    final Context appContext;
    final DualLevelCache memoryCache;
    final Object diskLock;
    /**
     * Maps a ResourceKey (path plus options) to the RequestKey resolved for it, so later loads
     * skip the sample-size work.
     */
    final RequestKeyCache activeResources;
    /**
     * RequestKey to the LoadResult of its in-flight decode, guarded by its own monitor so clearAll
     * can cancel decodes.
     */
    final HashMap pendingRequests;
    /**
     * RequestKey to every callback waiting for one decode, guarded by its own monitor.
     */
    private final RequestMultiMap pendingCallbacks;
    final DecodeCallbacks cacheCallback;

    static {
        defaultConfig = Bitmap.Config.RGB_565;
        bitmapPool = new BufferPool();
        arrayPool = new BoundsCache();
        new Placeholder();
    }

    private ImageLoader(final Context context) {
        this.diskLock = new Object();
        this.activeResources = new RequestKeyCache();
        this.pendingRequests = new HashMap();
        this.pendingCallbacks = new RequestMultiMap();
        this.cacheCallback = new CacheBridge(this);
        this.appContext = context.getApplicationContext();
        this.executor = TaskExecutor.getInstance();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Memory class is the per-app heap limit in megabytes; before Eclair the code assumes 16.
        final int memoryClass = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) ? activityManager.getMemoryClass() : 16;
        // The strong level gets an eighth and the soft level a quarter of the heap limit in bytes;
        // a 64 MB class gives 8388608 and 16777216.
        this.memoryCache = new DualLevelCache((int)(0.125f * (memoryClass * 1048576)), (int)(0.25f * (memoryClass * 1048576)));
        this.initDiskCache(context);
    }

    /**
     * Lazily builds one loader from the first caller's application context; later contexts are
     * ignored. The second check inside the class lock keeps two racing first callers from building
     * two loaders.
     */
    public static ImageLoader getInstance(final Context context) {
        if (ImageLoader.instance != null) {
            return ImageLoader.instance;
        }

        synchronized (ImageLoader.class) {
            if (ImageLoader.instance != null) {
                return ImageLoader.instance;
            }

            ImageLoader.instance = new ImageLoader(context);
            return ImageLoader.instance;
        }
    }

    /**
     * Returns a Drawable at once only when these path and options were resolved before and the
     * memory cache still holds a live resource; otherwise returns null and, given a callback,
     * queues a LoadTask that reports to it later. An empty key returns null with nothing queued.
     */
    public final Drawable load(String key, final LoadCallback callback, final LoadOptions options) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        final ResourceKey wrapperKey = new ResourceKey(key, options);
        final RequestKey activeKey = (RequestKey) this.activeResources.get(wrapperKey);
        if (activeKey != null) {
            final Resource resource = this.memoryCache.get(activeKey);
            if (isValid(resource)) {
                return createDrawable(activeKey, resource);
            }
        }

        if (callback == null) {
            return null;
        }

        // Null options count as using the memory cache, which also raises the task to HIGH
        // priority.
        final boolean useMemoryCache = options == null || options.useMemoryCache;
        TaskExecutor.getInstance().submit(new LoadTask(this, wrapperKey, callback, useMemoryCache), null, useMemoryCache ? TaskPriority.HIGH : TaskPriority.NORMAL);
        return null;
    }

    /**
     * Cancels pending decodes, tells waiting callbacks onLoadCleared, then empties the memory
     * cache. Both maps are copied and cleared under their own locks, so cancel and notify calls
     * run outside those locks.
     */
    public final void clearAll() {
        ArrayList requests = null;
        final RequestMultiMap callbacks = this.takeCallbacks();
        synchronized (this.pendingRequests) {
            if (!this.pendingRequests.isEmpty()) {
                requests = new ArrayList(this.pendingRequests.values());
                this.pendingRequests.clear();
            }
        }
        if (requests != null) {
            final Iterator<LoadResult> iterator = requests.iterator();
            while (iterator.hasNext()) {
                final LoadResult task = iterator.next();
                if (task != null) {
                    task.cancel();
                }
            }
        }
        if (callbacks != null) {
            for (RequestKey key : (Set<RequestKey>) callbacks.keySet()) {
                if (key != null) {
                    cancelAll(key, callbacks.get(key));
                }
            }
        }
        memoryCache.clear();
    }

    /**
     * A null request or collection is a no-op; null callbacks in the collection are skipped.
     */
    static void cancelAll(final RequestKey request, final Collection callbacks) {
        if (request == null || callbacks == null) {
            return;
        }

        final Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            final LoadCallback callback = (LoadCallback) iterator.next();
            if (callback != null) {
                callback.onLoadCleared();
            }
        }
    }

    // Returns true when this is the first callback waiting on the request
    boolean addCallback(final RequestKey request, final LoadCallback callback) {
        if (callback == null) {
            return false;
        }

        synchronized (this.pendingCallbacks) {
            // Reading the count and adding under one lock means two racing callers for one request
            // cannot both see zero, so only one decode is submitted.
            final int callbackCount = this.pendingCallbacks.size(request);
            this.pendingCallbacks.add(request, callback);
            return callbackCount == 0;
        }
    }

    /**
     * Removes and returns all callbacks waiting on the request, so each is handed out once.
     */
    Collection removeCallbacks(final RequestKey request) {
        synchronized (this.pendingCallbacks) {
            return this.pendingCallbacks.remove(request);
        }
    }

    /**
     * Returns null when nothing waits, otherwise a copy of all waiting callbacks while the live
     * map is emptied.
     */
    private RequestMultiMap takeCallbacks() {
        synchronized (this.pendingCallbacks) {
            if (this.pendingCallbacks.isEmpty()) {
                return null;
            }

            final RequestMultiMap snapshot = new RequestMultiMap();
            snapshot.putAll(this.pendingCallbacks);
            this.pendingCallbacks.clear();
            return snapshot;
        }
    }

    /**
     * Estimates four bytes per pixel, dividing the pixel count by the sample size (raised to 1
     * when below it), and compares with the smaller of maxBytes and the memory cache size;
     * non-positive maxBytes always passes. Example: 4000 by 3000 at sample 4 gives 3000000 pixels,
     * 12000000 bytes.
     */
    final boolean isWithinBudget(final int width, final int height, final float sampleSize, final int maxBytes) {
        if (maxBytes <= 0) {
            return true;
        }

        final int squareSize = (int)(width * height / ((sampleSize < 1.0f) ? 1.0f : sampleSize));
        final int estimatedBytes = squareSize << 2;
        return estimatedBytes <= Math.min(memoryCache.size(), maxBytes);
    }

    /**
     * Null or recycled resources give null. A single bitmap becomes a ScaledBitmapDrawable, a
     * frame list an animation of its non-null frames, and any other resource type null.
     */
    static Drawable createDrawable(final RequestKey request, final Resource resource) {
        if (!isValid(resource)) {
            return null;
        }

        if (resource instanceof BitmapResource) {
            int targetWidth;
            int targetHeight;
            // Target size -1 means unscaled; only sampled decodes carry the width and height asked
            // for in the options.
            if (request.sampleSize <= 1) {
                targetWidth = -1;
                targetHeight = -1;
            } else {
                targetWidth = request.decodedWidth;
                targetHeight = request.decodedHeight;
            }
            return new ScaledBitmapDrawable(((BitmapResource)resource).getBitmap(), targetWidth, targetHeight);
        }

        if (resource instanceof BitmapListResource) {
            final List<BitmapFrame> frames = ((BitmapListResource)resource).getFrames();
            if (frames == null || frames.size() <= 0) {
                return null;
            }

            final FrameAnimationDrawable animation = new FrameAnimationDrawable();
            for (BitmapFrame frame : frames) {
                if (frame != null) {
                    animation.addBitmapFrame(frame.bitmap, frame.delay);
                }
            }

            // A list made only of null frames yields null rather than an empty animation.
            return (animation.getNumberOfFrames() <= 0) ? null : animation;
        }

        return null;
    }

    private static boolean isGif(final String path) {
        final BitmapFactory.Options options = readBounds(path);
        return options != null && "image/gif".equalsIgnoreCase(options.outMimeType);
    }

    /**
     * True when MediaUtils reports a video type for the path; no media info counts as not a video.
     */
    static boolean isVideo(final String path) {
        final MediaInfo info = MediaUtils.getMediaInfo(path);
        return info != null && MediaUtils.isVideoType(info.type);
    }

    /**
     * Reads only image bounds, once per FileSignature; the filled Options, including outWidth,
     * outHeight and outMimeType, are kept in arrayPool.
     */
    static BitmapFactory.Options readBounds(final String path) {
        final FileSignature signature = new FileSignature(path);
        BitmapFactory.Options options = (BitmapFactory.Options) arrayPool.get(signature);
        if (options == null) {
            try {
                options = new BitmapFactory.Options();
                options.inPreferredConfig = defaultConfig;
                BitmapLoader.decodeBounds(TaskExecutor.context, path, options);
                arrayPool.put(signature, options);
            } catch (Throwable t) {
                t.printStackTrace();
                options = null;
            }
        }
        return options;
    }

    static boolean isValid(final Resource resource) {
        return resource != null && !resource.isRecycled();
    }

    /**
     * True only for an existing regular file; null, empty or directory paths give false.
     */
    static boolean isLocalFile(final String source) {
        if (!TextUtils.isEmpty(source)) {
            final File file = new File(source);
            return file.exists() && file.isFile();
        }
        return false;
    }

    /**
     * Synchronized on the loader so concurrent retries open the img disk cache at most once.
     */
    private synchronized void initDiskCache(final Context context) {
        if (this.diskCache == null) {
            this.diskCache = CacheProvider.openDiskCache(context, "img");
        }
    }

    // Disk records start with the key bytes, followed by the payload
    final boolean loadFromDiskCache(final RequestKey request, final ImageSize imageSize) {
        if (request == null) {
            return false;
        }

        if (this.diskCache == null) {
            this.initDiskCache(this.appContext);
            if (this.diskCache == null) {
                return false;
            }
        }

        // The 64-bit hash picks the record; the full key bytes, stored at the front of the record,
        // confirm it.
        final byte[] keyBytes = CacheKeyGenerator.toKeyBytes(request.cacheKey);
        final long hash = CacheKeyGenerator.hash(keyBytes);
        try {
            final DiskCacheEntry cached = new DiskCacheEntry();
            cached.key = hash;
            // Offers the caller's pooled buffer as the target of the lookup.
            cached.data = imageSize.data;
            synchronized (this.diskLock) {
                if (!this.diskCache.lookup(cached)) {
                    return false;
                }
            }

            final byte[] cachedBytes = cached.data;
            // A record shorter than the key, or with a different prefix, belongs to another key
            // sharing the hash and counts as a miss.
            boolean matchesKey = cachedBytes.length >= keyBytes.length;
            if (matchesKey) {
                int index = 0;
                while (index < keyBytes.length) {
                    if (keyBytes[index] != cachedBytes[index]) {
                        matchesKey = false;
                        break;
                    }
                    index++;
                }
            }

            if (!matchesKey) {
                return false;
            }

            // The payload starts after the key prefix and ends at the entry's length, which can be
            // shorter than the array: a 20-byte key in a 5020-byte record gives offset 20, length
            // 5000.
            imageSize.data = cached.data;
            imageSize.offset = keyBytes.length;
            imageSize.length = cached.length - imageSize.offset;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stores the key bytes followed by the payload under the key's hash, the layout
     * loadFromDiskCache checks. Null input or an unavailable disk cache writes nothing, and an
     * IOException from the insert is swallowed, leaving no record.
     */
    final void writeCachedBytes(final RequestKey request, final byte[] payload) {
        if (request == null || payload == null) {
            return;
        }

        if (this.diskCache == null) {
            this.initDiskCache(this.appContext);
            if (this.diskCache == null) {
                return;
            }
        }

        final byte[] keyBytes = CacheKeyGenerator.toKeyBytes(request.cacheKey);
        final long hash = CacheKeyGenerator.hash(keyBytes);
        final ByteBuffer buffer = ByteBuffer.allocate(keyBytes.length + payload.length);
        buffer.put(keyBytes);
        buffer.put(payload);
        synchronized (this.diskLock) {
            try {
                this.diskCache.insert(hash, buffer.array());
            } catch (IOException ex) {}
        }
    }

    /**
     * Only an OutOfMemoryError counts as recoverable: the memory cache is emptied and two
     * collections requested before returning true. Any other throwable, or null, returns false
     * with nothing cleared.
     */
    final boolean handleDecodeError(final Throwable t) {
        boolean recovered;
        if (t != null && t instanceof OutOfMemoryError) {
            memoryCache.clear();
            System.gc();
            System.gc();
            recovered = true;
        } else {
            recovered = false;
        }
        return recovered;
    }

    // Picks a power-of-two sample size that fits the requested bounds and the memory budget
    final RequestKey createRequestKey(final String source, final LoadOptions options) {
        final int width = (options == null) ? -1 : options.width;
        final int height = (options == null) ? -1 : options.height;
        // A missing or non-positive dimension is treated as unbounded, so that side never forces
        // sampling.
        final int targetWidth = (width > 0) ? width : Integer.MAX_VALUE;
        final int targetHeight = (height > 0) ? height : Integer.MAX_VALUE;
        // With disk caching turned off in the options, only files that are neither video nor GIF
        // are still marked for the disk cache.
        final boolean cacheToDisk = (options == null || options.useDiskCache) ? true : !(isVideo(source) || isGif(source));
        int scale;
        // Videos always get sample size 1; the steps below apply only to images whose bounds could
        // be read.
        if (isVideo(source)) {
            scale = 1;
        } else {
            scale = 1;
            final BitmapFactory.Options bounds = readBounds(source);
            if (bounds != null) {
                final int sourceWidth = bounds.outWidth;
                final int sourceHeight = bounds.outHeight;
                float scaleFactor;
                if (targetWidth >= sourceWidth && targetHeight >= sourceHeight) {
                    scaleFactor = 1.0f;
                } else {
                    float heightRatio;
                    float widthRatio;
                    if (targetWidth * sourceHeight > targetHeight * sourceWidth) {
                        heightRatio = sourceHeight / (float) targetHeight;
                        widthRatio = sourceWidth / (float) targetWidth;
                    } else {
                        heightRatio = sourceHeight / (float) targetHeight;
                        widthRatio = sourceWidth / (float) targetWidth;
                    }
                    // The factor is the geometric mean of the two ratios, floored at 1. Example: a
                    // 4000 by 3000 source with a 1000 by 1000 target gives ratios 4 and 3, so
                    // sqrt(12), about 3.46.
                    scaleFactor = (float) Math.sqrt(heightRatio * widthRatio);
                    if (scaleFactor < 1.0f) {
                        scaleFactor = 1.0f;
                    }
                }

                // Finds the smallest power of two not below the factor; 3.46 gives exponent 2,
                // sample 4.
                int exponent = 0;
                while (scaleFactor > (1 << exponent)) {
                    exponent++;
                }

                // Steps back one power when it overshoots the factor by more than 20 percent and
                // the image at the current sample fits 2 MB; 4 over 3.46 is about 1.16, so sample
                // 4 stays.
                if (exponent > 0 && (1 << exponent) / scaleFactor > 1.2f && this.isWithinBudget(sourceWidth, sourceHeight, 1 << exponent, 2097152)) {
                    --exponent;
                }

                // Then doubles the sample until the estimate fits 10 MB and the memory cache size:
                // the example at 4 needs 12000000 bytes, so it moves to 8 and 6000000 bytes when
                // the cache size allows that.
                while (!this.isWithinBudget(sourceWidth, sourceHeight, 1 << exponent, 10485760)) {
                    ++exponent;
                }

                scale = 1 << exponent;
            }
        }

        // Decoded width and height keep the raw option values, -1 without options, for
        // createDrawable to scale to.
        final RequestKey requestKey = new RequestKey(source, scale, cacheToDisk);
        requestKey.decodedWidth = (options == null) ? -1 : options.width;
        requestKey.decodedHeight = (options == null) ? -1 : options.height;
        return requestKey;
    }

    /**
     * These notify helpers skip a null request or callback and pass the drawable through
     * unchanged, even when it is null.
     */
    static void notifyLoadFailed(final RequestKey request, final LoadCallback callback) {
        if (request == null || callback == null) {
            return;
        }

        callback.onFailed();
    }

    static void notifyResourceReady(final RequestKey request, final LoadCallback callback, final Drawable drawable) {
        if (request == null || callback == null) {
            return;
        }

        callback.onResourceReady(drawable);
    }

    static void notifyAllFailed(final RequestKey request, final Collection callbacks) {
        if (request == null || callbacks == null) {
            return;
        }

        final Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            final LoadCallback callback = (LoadCallback) iterator.next();
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    static void notifyAllResourceReady(final RequestKey request, final Collection callbacks, final Drawable drawable) {
        if (request == null || callbacks == null) {
            return;
        }

        final Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            final LoadCallback callback = (LoadCallback) iterator.next();
            if (callback != null) {
                callback.onResourceReady(drawable);
            }
        }
    }

    /**
     * Video is checked first, then GIF unless the request is low quality; everything else,
     * including low-quality GIFs, gets the still-image decoder.
     */
    final BaseDecoder createDecoder(final RequestKey request) {
        if (isVideo(request.path)) {
            return new VideoThumbnailDecoder(this.appContext, request, this.cacheCallback);
        }

        if (!request.lowQuality && isGif(request.path)) {
            return new AnimatedDecoder(request, this.cacheCallback, defaultConfig);
        }

        return new ImageDecoder(request, this.cacheCallback, defaultConfig);
    }
}
