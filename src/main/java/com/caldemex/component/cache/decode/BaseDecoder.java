/*
 * Shared base for the decoders. It holds the request key, the callbacks used for cache lookups and
 * error reports, and the bitmap config, all fixed at construction. Key and callbacks are checked
 * to be non-null; the config may be null, which is what the video decoder passes.
 */
package com.caldemex.component.cache.decode;

import android.graphics.Bitmap;

import com.caldemex.component.cache.RequestKey;
import com.caldemex.component.task.Decoder;
import com.LorreLio.instaframe.utils.AppUtils;

public abstract class BaseDecoder implements Decoder {
    private final RequestKey key;
    private final DecodeCallbacks callbacks;
    
    private final Bitmap.Config config;
    
    public BaseDecoder(RequestKey key, DecodeCallbacks callbacks, Bitmap.Config config) {
        AppUtils.checkArgument(key != null && callbacks != null);
        
        this.key = key;
        this.callbacks = callbacks;
        this.config = config;
    }
    
    protected final RequestKey getKey() {
        return this.key;
    }
    
    protected final DecodeCallbacks getCallbacks() {
        return this.callbacks;
    }
    
    protected final Bitmap.Config getConfig() {
        return this.config;
    }
}
