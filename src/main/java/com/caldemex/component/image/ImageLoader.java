/*
 * Loads drawables for network URLs or local paths through a shared drawable cache and merges
 * concurrent requests that have the same key. load prefers a cached fallback URL, builds a
 * RequestKey and an ImageRequest, and tries the cache at once. On a miss, the first listener for a
 * key starts a callback load from the cached file, while later listeners only wait in
 * pendingRequests. When that load ends, CallbackTarget drains every request for the key, and the
 * deliver methods notify each listener, either directly or through mainHandler. Every access to
 * pendingRequests holds its own lock.
 */
package com.caldemex.component.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.LorreLio.instaframe.utils.AppUtils;
import com.caldemex.component.cache.CacheProvider;
import com.caldemex.component.image.disk.RemoteFileStore;
import com.caldemex.component.util.CacheKeyGenerator;
import com.caldemex.component.util.RequestMultiMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class ImageLoader {
    /**
     * Created lazily by getInstance; the first caller's context sets up both caches.
     */
    private static ImageLoader instance;

    private final com.caldemex.component.cache.ImageLoader drawableCache;
    /**
     * Maps each RequestKey to the requests waiting on it; drainRequests casts the values to
     * HashSet, so equal requests (same url and same listener) occupy one slot.
     */
    private final RequestMultiMap pendingRequests = new RequestMultiMap();

    /**
     * Package-visible so that CallbackTarget can cancel work for a cache key when a load is
     * cleared.
     */
    final RemoteFileStore fileStore;

    /**
     * Runs listener callbacks on the main thread for requests whose options set deliverOnMain.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        drawableCache = CacheProvider.getImageLoader(context);
        fileStore = CacheProvider.getFileStore(context);
    }

    /**
     * Returns the drawable at once when the cache already holds it; otherwise it may return null
     * and report the result to listener later.
     */
    public final Drawable load(String imageUrl, ImageListener listener, ImageOptions options) {
        Drawable drawable = null;

        String chosenUrl = chooseUrl(imageUrl, options);

        if (isLoadable(chosenUrl)) {
            options = options == null ? null : (ImageOptions) options.copy();

            RequestKey requestKey = newRequestKey(chosenUrl, options);
            ImageRequest request = createRequest(imageUrl, chosenUrl, listener, options);

            String remoteUrl = request.url;
            AppUtils.checkArgument(!TextUtils.isEmpty(remoteUrl));
            // A network URL is looked up under the file store's path for its cache key, and a
            // local path as itself, already normalized, e.g. "/sdcard/a.jpg".
            request.resolvedPath = URLUtil.isNetworkUrl(remoteUrl) ? fileStore.getPath(request.cacheKey) : remoteUrl;

            // This first lookup passes no callback, so a hit returns without registering any
            // pending request.
            drawable = drawableCache.load(request.resolvedPath, null, request.options);
            drawable = drawable != null ? drawable : null;

            // On a hit the listener is never called. On a miss without a listener, nothing is
            // queued and null is returned. On a miss for a key that already has pending requests,
            // the new request only joins them and is notified when the running load ends.
            if (drawable != null) {
                drawable = applyFilter(drawable, options);

            } else if (listener != null) {
                // Only the first pending request for a key starts loading from the file
                if (addRequest(requestKey, request)) {
                    AppUtils.checkArgument(!TextUtils.isEmpty(request.url));

                    // The file must exist as a regular file; its absolute path replaces
                    // resolvedPath, and the CallbackTarget later drains and notifies every request
                    // under this key.
                    File file = getCacheFile(request);
                    if (file != null) {
                        request.resolvedPath = file.getAbsolutePath();
                        request.loadCallback = new com.caldemex.component.image.CallbackTarget(this, requestKey, request);
                        drawable = drawableCache.load(
                            request.resolvedPath, request.loadCallback, request.options
                        );
                        drawable = drawable != null ? drawable : null;
                    }

                    if (drawable != null) {
                        // A synchronous result goes straight back to the caller, so this request
                        // leaves the pending set instead of waiting for a callback.
                        removeRequest(requestKey, request, null);
                        return applyFilter(drawable, options);
                    }
                }
            }
        }

        return drawable;
    }

    /**
     * Removes pending requests for the key: only the one matching the normalized URL and listener,
     * or all of them when listener is null. Each removed request gets onFailed through
     * deliverFailures; the cache load itself is not touched here.
     */
    public final void cancel(
        String imageUrl, ImageListener listener, ImageOptions options
    ) {
        String chosenUrl = chooseUrl(imageUrl, options);

        if (isLoadable(chosenUrl)) {
            RequestKey requestKey = newRequestKey(chosenUrl, options);
            ImageRequest request = listener == null
                ? null
                : createRequest(imageUrl, chosenUrl, listener, options);

            Collection requests = new ArrayList();
            removeRequest(requestKey, request, requests);
            deliverFailures((Collection<ImageRequest>) requests);
        }
    }

    // Prefers the first fallback URL whose file is already cached
    private String chooseUrl(String imageUrl, ImageOptions options) {
        // Fallbacks are tried in array order and empty entries are skipped; if none has an
        // existing file, imageUrl is used even when it is not cached. Each probe builds a
        // listener-less request only to get its cache key.
        String[] urls = options == null ? null : options.fallbackUrls;
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    ImageRequest request = createRequest(null, url, null, null);
                    if (getCacheFile(request) != null) {
                        return url;
                    }
                }
            }
        }
        return imageUrl;
    }

    /**
     * Network URLs map to the file store's file for the cache key, and other URLs to the file at
     * that path; the result is null unless it exists and is a regular file.
     */
    private File getCacheFile(ImageRequest request) {
        String remoteUrl = request.url;
        AppUtils.checkArgument(!TextUtils.isEmpty(remoteUrl));

        File file = URLUtil.isNetworkUrl(remoteUrl)
            ? fileStore.getFile(request.cacheKey)
            : new File(remoteUrl);

        file = file != null && file.exists() && file.isFile() ? file : null;

        return file;
    }

    /**
     * The key combines the normalized URL with the options, so the same URL with unequal options
     * loads separately.
     */
    private static RequestKey newRequestKey(String url, ImageOptions options) {
        return new RequestKey(normalizePath(url), options);
    }

    private static ImageRequest createRequest(
        String originImageUrl, String imageUrl, ImageListener listener, ImageOptions options
    ) {
        UrlPathExtractor extractor = options == null
            ? ImageOptions.DEFAULT_EXTRACTOR
            : options.urlExtractor;

        imageUrl = normalizePath(imageUrl);

        // Network URLs are keyed by their extracted path, everything else by itself
        String cacheKeyUrl = extractor == null
            ? imageUrl
            : TextUtils.isEmpty(imageUrl)
                ? imageUrl
                : !URLUtil.isNetworkUrl(imageUrl)
                    ? imageUrl
                    : extractor.extractPath(imageUrl);
        cacheKeyUrl = TextUtils.isEmpty(cacheKeyUrl) ? imageUrl : cacheKeyUrl;

        ImageRequest request = new ImageRequest(imageUrl, listener, options);

        request.cacheKey = TextUtils.isEmpty(cacheKeyUrl)
            ? null
            : CacheKeyGenerator.generate(cacheKeyUrl);

        request.originalUrl = originImageUrl;

        return request;
    }

    /**
     * Returns true only when the key had no pending requests before this one, which tells load
     * that it must start the load; a null request adds nothing and returns false.
     */
    private boolean addRequest(RequestKey requestKey, ImageRequest request) {
        boolean pending = false;

        if (request != null) {
            synchronized (pendingRequests) {
                int size = pendingRequests.size(requestKey);
                pendingRequests.add(requestKey, request);
                pending = size == 0;
            }
        }

        return pending;
    }

    /**
     * Clears the requests argument (if given), fills it with what was removed, and returns whether
     * the key has no pending requests left.
     */
    private boolean removeRequest(
        RequestKey requestKey, ImageRequest request, Collection<ImageRequest> requests
    ) {
        synchronized (pendingRequests) {
            if (requests != null) {
                requests.clear();
            }

            if (request == null) {
                // drainRequests takes the same lock again; Java monitors allow this for the thread
                // that already holds the lock.
                drainRequests(requestKey, requests);

            } else {
                // The stored record that equals the probe replaces it, so the removed and reported
                // request carries the stored originalUrl and options.
                Collection<ImageRequest> registeredRequests = (Collection<ImageRequest>) pendingRequests.get(requestKey);
                if (registeredRequests != null) {
                    for (ImageRequest record : registeredRequests) {
                        if (request.equals(record)) {
                            request = record;
                            break;
                        }
                    }
                }

                if (pendingRequests.remove(requestKey, request) && requests != null) {
                    requests.add(request);
                }
            }

            return pendingRequests.size(requestKey) == 0;
        }
    }

    /**
     * Removes every request under the key. With a null requests argument, it returns the removed
     * collection itself, which is null when nothing was pending; otherwise it copies the removed
     * requests into the caller's collection.
     */
    Collection<ImageRequest> drainRequests(
        RequestKey requestKey, Collection<ImageRequest> requests
    ) {
        synchronized (pendingRequests) {
            Collection<ImageRequest> records = (HashSet<ImageRequest>) pendingRequests.remove(requestKey);

            if (requests == null) {
                requests = records;
            } else {
                requests.clear();
                if (records != null) {
                    requests.addAll(records);
                }
            }
        }

        return requests;
    }

    /**
     * Calls onFailed on the current thread unless deliverOnMain is set, in which case it posts a
     * FailureDelivery. The listener is not null-checked, because load queues only requests that
     * have a listener.
     */
    void deliverFailures(Collection<ImageRequest> requests) {
        if (requests != null) {
            for (ImageRequest request : requests) {
                if (request != null) {
                    ImageOptions options = request.options;

                    if (options == null || !options.deliverOnMain) {
                        request.listener.onFailed(request.originalUrl, options);

                    } else {
                        mainHandler.post(new FailureDelivery(request, options));
                    }
                }
            }
        }
    }

    /**
     * Same threading rule as deliverFailures, but the callback is onCancelled.
     */
    void deliverCancels(Collection<ImageRequest> requests) {
        if (requests != null) {
            for (ImageRequest request : requests) {
                if (request != null) {
                    ImageOptions options = request.options;

                    if (options == null || !options.deliverOnMain) {
                        request.listener.onCancelled(request.originalUrl, options);

                    } else {
                        mainHandler.post(new CancelDelivery(request, options));
                    }
                }
            }
        }
    }

    /**
     * Options that are null mean direct delivery on the current thread.
     */
    void deliverSuccesses(Collection<ImageRequest> requests, Drawable drawable) {
        if (requests != null) {
            for (ImageRequest request : requests) {
                if (request != null) {
                    ImageOptions options = request.options;

                    boolean deliverOnMain = options == null ? false : options.deliverOnMain;

                    drawable = applyFilter(drawable, options);

                    if (!deliverOnMain) {
                        request.listener.onLoaded(request.originalUrl, drawable, options);

                    } else {
                        mainHandler.post(new SuccessDelivery(request, drawable, options));
                    }
                }
            }
        }
    }

    static {
        ImageLoader.class.getName();
    }

    private static Drawable applyFilter(Drawable drawable, ImageOptions options) {
        if (options != null) {
            ImageTransformation filter = options.transformation;
        }
        return drawable;
    }

    /**
     * Rejects null or empty input before ImageRequest and RequestKey, whose constructors both
     * require a non-empty URL.
     */
    private static boolean isLoadable(String imageUrl) {
        return !TextUtils.isEmpty(imageUrl)
            && !TextUtils.isEmpty(normalizePath(imageUrl));
    }

    private static String normalizePath(String path) {
        if (TextUtils.isEmpty(path)) {
            path = null;

        } else if (!URLUtil.isNetworkUrl(path)) {
            if (path.startsWith("file://")) {
                path = path.substring(7);
            }

            if (!path.startsWith(File.separator)) {
                path = File.separator + path;
            }
        }

        return path;
    }

    /**
     * The second check inside the class lock stops two racing first callers from each building a
     * loader.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        synchronized (ImageLoader.class) {
            if (instance != null) {
                return instance;
            }

            instance = new ImageLoader(context);
        }

        return instance;
    }
}
