package com.caldemex.component.media;

/** What kind of media a file is: one of MediaUtils' TYPE_ values. */
public final class MediaInfo {
    public final int type;

    public MediaInfo(int type) {
        this.type = type;
    }
}
