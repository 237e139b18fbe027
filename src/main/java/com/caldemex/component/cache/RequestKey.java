/*
 * Identifies a decode request by file path, sample size and quality flag, and folds them into
 * cacheKey, which alone drives equality and hashing. For an existing file the key also embeds its
 * length and modification time, so an edited file yields a new key.
 */
package com.caldemex.component.cache;

import com.LorreLio.instaframe.utils.AppUtils;

import java.io.File;

public final class RequestKey {
    
    /** 文件路径 */
    public final String path;

    /** 采样率 */
    public final int sampleSize;
    
    /** 是否低品质采样 */
    public final boolean lowQuality;
    
    /** 缓存键值 */
    final String cacheKey;
    
    int decodedWidth = -1;
    int decodedHeight = -1;
    
    RequestKey(final String path, final int sampleSize, final boolean quality) {
        AppUtils.checkArgument(path != null);
        
        this.path = path;
        // Non-positive sizes become 1, e.g. 0 or -2 both give 1.
        this.sampleSize = sampleSize <= 0 ? 1 : sampleSize;
        this.lowQuality = quality;
        
        final File file = new File(path);
        // E.g. a missing /a.gif with sample size 2 and low quality gives /a.gif_2_1.
        cacheKey = (file.exists() ? path + "_" + file.length() + "_" + file.lastModified() : path) +
                "_" + this.sampleSize +
                "_" + (lowQuality ? 1 : 0);
    }

    @Override
    public final boolean equals(final Object o) {
        if(o == null || o instanceof RequestKey == false) return false;
        final RequestKey other = (RequestKey) o;
        return cacheKey == other.cacheKey || (cacheKey != null && cacheKey.equals(other.cacheKey));
    }
    
    @Override
    public final int hashCode() {
        return cacheKey.hashCode();
    }
}
