/*
 * Identifies a group of requests that can share one load: the normalized URL together with the
 * options. Keys are equal when the urls match and the options are the same reference, both null,
 * or equal by their equals. hashCode uses the same two fields, so equal keys hash alike.
 */
package com.caldemex.component.image;

import android.text.TextUtils;

import com.LorreLio.instaframe.utils.AppUtils;

final class RequestKey {
    private final ImageOptions options;
    private final String url;

    public RequestKey(String url, ImageOptions options) {
        AppUtils.checkArgument(!TextUtils.isEmpty(url));

        this.url = url;
        this.options = options;
    }

    @Override
    public final int hashCode() {
        int result = 17;
        
        result = 31 * result + url.hashCode();
        result = 31 * result + (options == null ? 0 : options.hashCode());
        
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (object != null && object instanceof RequestKey) {
            RequestKey requestKey = (RequestKey) object;

            return url.equals(requestKey.url) && (options == requestKey.options
                || options != null && options.equals(requestKey.options)
            );
        }

        return false;
    }
}
