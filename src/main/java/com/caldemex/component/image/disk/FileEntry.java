/*
 * Snapshot of a file's path, name and modification time taken at construction; a missing file
 * records time 0.
 */
package com.caldemex.component.image.disk;

import java.io.File;

final class FileEntry {
    public final String path;
    public final String name;
    public final long lastModified;

    public FileEntry(final String parent, final String name) {
        final File file = new File(parent, name);
        this.path = file.getPath();
        this.name = name;
        this.lastModified = file.lastModified();
    }
}
