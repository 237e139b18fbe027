package com.caldemex.component.image.common;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Records keyed by a long, one file each in a folder, kept under maxBytes by deleting the least
 * recently used files.
 */
public final class DiskCache {
    private final File dir;
    private final long maxBytes;
    private long size;

    public DiskCache(File dir, long maxBytes) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        this.dir = dir;
        this.maxBytes = maxBytes;
        for (File file : dir.listFiles()) {
            size += file.length();
        }
    }

    /** Fills entry.data and entry.length with the record for entry.key; false when there is none. */
    public final synchronized boolean lookup(DiskCacheEntry entry) throws IOException {
        final File file = new File(dir, Long.toHexString(entry.key));
        if (!file.isFile()) {
            return false;
        }
        final int length = (int) file.length();
        if (entry.data == null || entry.data.length < length) {
            entry.data = new byte[length];
        }
        final DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(entry.data, 0, length);
        } finally {
            in.close();
        }
        entry.length = length;
        file.setLastModified(System.currentTimeMillis());
        return true;
    }

    public final synchronized void insert(long key, byte[] data) throws IOException {
        final File file = new File(dir, Long.toHexString(key));
        final File temp = new File(dir, file.getName() + ".tmp");
        final FileOutputStream out = new FileOutputStream(temp);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        size -= file.length();
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot write " + file);
        }
        size += data.length;
        if (size > maxBytes) {
            final File[] files = dir.listFiles();
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return a.lastModified() < b.lastModified() ? -1 : (a.lastModified() == b.lastModified() ? 0 : 1);
                }
            });
            for (int i = 0; i < files.length && size > maxBytes; i++) {
                size -= files[i].length();
                files[i].delete();
            }
        }
    }
}
