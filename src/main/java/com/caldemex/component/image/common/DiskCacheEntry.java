package com.caldemex.component.image.common;

/** A disk record: its key, and after a lookup its first length bytes in data (reused when large enough). */
public final class DiskCacheEntry {
    public long key;
    public byte[] data;
    public int length;
}
