/*
 * Background step queued by ImageLoader.load: turns a ResourceKey into a RequestKey, answers from
 * memory when it can, and otherwise joins or starts the single decode for that RequestKey. The
 * callback, key and priority come from the load call, and decode always returns null.
 */
package com.caldemex.component.cache;

import com.caldemex.component.task.Decoder;
import com.caldemex.component.task.DecodeControl;
import com.caldemex.component.task.LoadResult;
import com.caldemex.component.task.TaskPriority;
import com.caldemex.component.cache.resource.Resource;

final class LoadTask implements Decoder {
    private boolean highPriority;
    private LoadCallback callback;
    private ResourceKey request;
    final ImageLoader imageLoader;

    LoadTask(final ImageLoader owner, final ResourceKey request, final LoadCallback callback, final boolean highPriority) {
        this.imageLoader = owner;
        this.request = request;
        this.callback = callback;
        this.highPriority = highPriority;
    }

    @Override
    public final Object decode(final DecodeControl control) {
        control.reportProgress(0);
        final RequestKey active = (RequestKey) this.imageLoader.activeResources.get(this.request);
        // Resolving a new key reads the file's bounds, so a key stored by an earlier task is
        // reused.
        final RequestKey key = (active != null) ? active : this.imageLoader.createRequestKey(this.request.key, this.request.options);
        // Non-local paths fail only this callback and are never registered, so they are resolved
        // again on each load.
        if (!ImageLoader.isLocalFile(this.request.key)) {
            ImageLoader.notifyLoadFailed(key, this.callback);
        } else {
            if (active == null) {
                this.imageLoader.activeResources.put(this.request, key);
            }

            final Resource resource = this.imageLoader.memoryCache.get(key);
            if (ImageLoader.isValid(resource)) {
                ImageLoader.notifyResourceReady(key, this.callback, ImageLoader.createDrawable(key, resource));
            } else if (this.imageLoader.addCallback(key, this.callback)) {
                final LoadResult loadResult = this.imageLoader.executor.submit(this.imageLoader.createDecoder(key), new LoadCompletionListener(this, key), this.highPriority ? TaskPriority.HIGH : TaskPriority.NORMAL);
                // The result is recorded after submission so clearAll can cancel it.
                synchronized (this.imageLoader.pendingRequests) {
                    this.imageLoader.pendingRequests.put(key, loadResult);
                }
            }
        }
        return null;
    }
}
