/*
 * One caller's pending load: the normalized url, listener and options, plus the cache key,
 * resolved file path and load callback that ImageLoader fills in.
 */
package com.caldemex.component.image;

import android.text.TextUtils;

import com.LorreLio.instaframe.utils.AppUtils;
import com.caldemex.component.cache.LoadCallback;

public final class ImageRequest {
    public String cacheKey;

    public final ImageOptions options;
    public final String url;

    public final ImageListener listener;

    public String originalUrl;

    public String resolvedPath;

    public LoadCallback loadCallback;

    public ImageRequest(String url, ImageListener listener, ImageOptions requestOptions) {
        AppUtils.checkArgument(!TextUtils.isEmpty(url));

        this.url = url;
        this.listener = listener;
        this.options = requestOptions;

        // createRequest overwrites this with the URL the caller passed in, which may be null.
        this.originalUrl = url;
    }

    /**
     * Requests are equal when their url strings match and they share the same listener instance;
     * options and originalUrl are ignored. removeRequest relies on this to find the stored record
     * from a probe.
     */
    @Override
    public final boolean equals(Object object) {
        return object == this || object != null && object instanceof ImageRequest
            && url.equals(((ImageRequest) object).url)
            && listener == ((ImageRequest) object).listener;
    }

    @Override
    public final int hashCode() {
        int result = 17;

        result = 31 * result + url.hashCode();
        result = 31 * result + (listener == null ? 0 : listener.hashCode());

        return result;
    }
}
