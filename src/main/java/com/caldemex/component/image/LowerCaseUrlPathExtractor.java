package com.caldemex.component.image;

final class LowerCaseUrlPathExtractor extends UrlPathExtractor {
    LowerCaseUrlPathExtractor() { }

    @Override
    public final String extractPath(String imageUrl) {
        String path = null;
        
        if (imageUrl != null) {
            imageUrl = imageUrl.toLowerCase();
            
            int start = !imageUrl.startsWith("http://")
                ? !imageUrl.startsWith("https://")
                    ? imageUrl.indexOf("/")
                    : imageUrl.indexOf("/", 8)
                : imageUrl.indexOf("/", 7);
            
            path = start != -1 ? imageUrl.substring(start) : null;
        }
        
        return path;
    }
}
