/*
 * Options that steer ImageLoader: which thread the callbacks run on, how a network URL becomes a
 * cache key (a null extractor keys on the full URL), and which cached alternatives are preferred.
 */
package com.caldemex.component.image;

import com.caldemex.component.cache.LoadOptions;

public final class ImageOptions extends LoadOptions {
    public static final UrlPathExtractor DEFAULT_EXTRACTOR =
        UrlPathExtractor.DEFAULT_EXTRACTOR;

    public boolean deliverOnMain = false;

    public ImageTransformation transformation;

    public UrlPathExtractor urlExtractor = ImageOptions.DEFAULT_EXTRACTOR;
    
    public String[] fallbackUrls;
}
