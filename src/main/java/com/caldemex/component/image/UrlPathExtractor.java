/*
 * Turns a network URL into the path that ImageLoader hashes into a cache key; a null or empty
 * result falls back to the full URL.
 */
package com.caldemex.component.image;

public abstract class UrlPathExtractor {
    public static final UrlPathExtractor DEFAULT_EXTRACTOR =
        new com.caldemex.component.image.FragmentStrippingPathExtractor();

    static {
        new com.caldemex.component.image.LowerCaseUrlPathExtractor();
    }
    
    public abstract String extractPath(String imageUrl);
}
