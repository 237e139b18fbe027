/*
 * Default extractor: it reduces a URL to the path that its cache key is built from, dropping the
 * scheme, host and fragment.
 */
package com.caldemex.component.image;

final class FragmentStrippingPathExtractor extends UrlPathExtractor {
    FragmentStrippingPathExtractor() { }

    @Override
    public final String extractPath(String imageUrl) {
        String path = null;

        if (imageUrl != null) {
            // Scheme is matched case-insensitively; the path ends before the last '#'
            int start = imageUrl == "http://"
                    || imageUrl != null
                        && imageUrl.regionMatches(true, 0, "http://", 0, 7)
                ? imageUrl.indexOf("/", 7)
                : imageUrl == "https://"
                        || imageUrl != null
                            && imageUrl.regionMatches(true, 0, "https://", 0, 8)
                    ? imageUrl.indexOf("/", 8)
                    : imageUrl.indexOf("/");
            int end = imageUrl.lastIndexOf("#");

            path = start != -1
                ? end != -1
                    ? imageUrl.substring(start, end)
                    : imageUrl.substring(start)
                : null;
        }

        return path;
    }
}
