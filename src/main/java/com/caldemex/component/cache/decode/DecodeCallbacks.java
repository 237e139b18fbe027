/*
 * Services a decoder calls into: cached-resource lookup, a reusable decode buffer that is checked
 * for validity against a key and must be released after use, storing compressed bytes, and error
 * reporting.
 */
package com.caldemex.component.cache.decode;

import com.caldemex.component.cache.RequestKey;
import com.caldemex.component.cache.resource.Resource;
import com.caldemex.component.image.common.ImageSize;

/** 图片解码回调接口 */
public interface DecodeCallbacks {

    ImageSize getDecodeSize();

    Resource getCachedResource(final RequestKey key);

    void putCachedBytes(final RequestKey key, final byte[] data);

    void onDecodeError(final Throwable caught);

    void releaseDecodeSize(final ImageSize size);

    boolean isCachedSizeValid(final RequestKey key, final ImageSize size);

}
