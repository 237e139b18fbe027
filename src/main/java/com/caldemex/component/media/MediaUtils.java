package com.caldemex.component.media;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/** Tells media kinds apart by file extension, which is cheap enough to ask on every load. */
public final class MediaUtils {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    private static final HashSet<String> IMAGES = new HashSet<String>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp"));
    private static final HashSet<String> VIDEOS = new HashSet<String>(Arrays.asList("mp4", "3gp", "3gpp", "m4v", "mkv", "webm", "avi", "mov", "ts"));

    private MediaUtils() {}

    /** Null for a path without a known image or video extension. */
    public static MediaInfo getMediaInfo(String path) {
        final int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        final String extension = path.substring(dot + 1).toLowerCase(Locale.US);
        return IMAGES.contains(extension) ? new MediaInfo(TYPE_IMAGE) : (VIDEOS.contains(extension) ? new MediaInfo(TYPE_VIDEO) : null);
    }

    public static boolean isVideoType(int type) {
        return type == TYPE_VIDEO;
    }
}
