/*
 * Pairs a non-empty string key with optional load options for use as a map key. Two keys match
 * when the strings are equal and the options are both null or equal by LoadOptions.equals; the
 * hash combines both, with null options hashing as 0.
 */
package com.caldemex.component.cache;

import android.text.TextUtils;

import com.LorreLio.instaframe.utils.AppUtils;

/** 图片资源鍵值 */
final class ResourceKey {
    final String key;
    final LoadOptions options;

    public ResourceKey(final String key, final LoadOptions options) {
        AppUtils.checkArgument(!TextUtils.isEmpty(key));
        this.key = key;
        this.options = options;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if(o == null) return false;
        if(!(o instanceof ResourceKey)) return false;
        final ResourceKey other = (ResourceKey) o;
        return key.equals(other.key) && (options == other.options || (options != null && options.equals(other.options)));
    }
    
    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + key.hashCode();
        result = 31 * result + (options == null ? 0 : options.hashCode());
        return result;
    }
}
