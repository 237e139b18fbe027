/*
 * Snapshots a file's path with its size and last-modified time once, at construction. Two
 * signatures are equal only when the path strings match and both the lengths and the timestamps
 * read then match, so a file changed between two snapshots gives unequal signatures.
 */
package com.caldemex.component.cache;

import com.LorreLio.instaframe.utils.AppUtils;

import java.io.File;

/** 文件签名 */
final class FileSignature {
    private final long length;
    private final long lastModified;
    private final String path;

    public FileSignature(String path) {
        AppUtils.checkArgument(path != null);
        this.path = path;
        final File file = new File(path);
        // For a missing file java.io.File reports 0 for both length and lastModified, so
        // signatures of the same absent path still compare equal.
        length = file.length();
        lastModified = file.lastModified();
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + path.hashCode();
        result = 31 * result + (int) (length ^ (length >>> 32));
        result = 31 * result + (int) (lastModified ^ (lastModified >>> 32));
        return result;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if(this == o) return true;
        if(o == null) return false;
        if(o instanceof FileSignature == false) return false;
        final FileSignature other = (FileSignature) o;
        return path.equals(other.path) && length == other.length && lastModified == other.lastModified;
    }
}
