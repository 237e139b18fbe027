/*
 * Receives the outcome of a cache load started by ImageLoader.load and passes it to every request
 * waiting under the same RequestKey. Each callback first drains the key's whole pending set.
 * Requests that joined after the load began are therefore notified too, and the key is free again
 * for a new load.
 */
package com.caldemex.component.image;

import android.graphics.drawable.Drawable;

import com.caldemex.component.cache.LoadCallback;

import java.util.Collection;

final class CallbackTarget implements LoadCallback {
    private ImageLoader loader;

    private RequestKey requestKey;
    private ImageRequest request;

    CallbackTarget(ImageLoader loader, RequestKey requestKey, ImageRequest request) {
        this.loader = loader;

        this.requestKey = requestKey;
        this.request = request;
    }

    @Override
    public final void onFailed() {
        // A failed load is reported to every pending listener.
        Collection<ImageRequest> requests = loader.drainRequests(requestKey, null);
        loader.deliverFailures(requests);
    }

    @Override
    public final void onLoadCleared() {
        Collection<ImageRequest> requests = loader.drainRequests(requestKey, null);
        loader.deliverCancels(requests);

        // Clearing also cancels any file store work for this request's cache key.
        loader.fileStore.cancel(request.cacheKey);
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        if (drawable != null) {
            Collection<ImageRequest> requests = loader.drainRequests(requestKey, null);
            loader.deliverSuccesses(requests, drawable);

        } else {
            // A null drawable is reported to the listeners as a cancellation, not as a failure.
            Collection<ImageRequest> requests = loader.drainRequests(requestKey, null);
            loader.deliverCancels(requests);
        }
    }
}
