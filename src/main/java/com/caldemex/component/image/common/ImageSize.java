package com.caldemex.component.image.common;

/** Encoded image bytes: length bytes of data from offset. The buffer is reused through BufferPool. */
public final class ImageSize {
    public byte[] data;
    public int offset;
    public int length;
}
