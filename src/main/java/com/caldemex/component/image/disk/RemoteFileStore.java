package com.caldemex.component.image.disk;

import com.LorreLio.instaframe.utils.AppUtils;
import com.caldemex.component.task.TaskExecutor;
import com.caldemex.component.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Files of network images, one per cache key in a folder. At most MAX_FILES are kept: the least
 * recently used are deleted. Partly written files (".tmp") left over are removed at start.
 */
public final class RemoteFileStore {
    private static final int MAX_FILES = 300;
    private static final String PARTIAL = ".tmp";
    private final File dir;
    private final StringSizeCache files = new StringSizeCache(MAX_FILES);
    private final ArrayList<FileEntry> staleFiles = new ArrayList<FileEntry>();

    public RemoteFileStore(File dir) {
        this.dir = dir;
        dir.mkdirs();
        TaskExecutor.getInstance().submit(new CacheInitTask(this), null, TaskPriority.NORMAL);
    }

    public final String getPath(String cacheKey) {
        return new File(dir, cacheKey).getPath();
    }

    /** The stored file for the key, or null when there is none; a hit counts as a use. */
    public final File getFile(String cacheKey) {
        final File file = new File(dir, cacheKey);
        if (!file.isFile()) {
            return null;
        }
        files.put(cacheKey, file.getPath());
        return file;
    }

    /** Drops the key's partly written file, if any. */
    public final void cancel(String cacheKey) {
        AppUtils.deleteFile(getPath(cacheKey) + PARTIAL);
    }

    /**
     * Lists the folder oldest first: complete files are tracked (so an overfull store loses its
     * oldest), or with partial true, leftover partial files are noted for removal.
     */
    static void scanFiles(RemoteFileStore store, boolean partial) {
        final String[] names = store.dir.list();
        if (names == null) {
            return;
        }
        final ArrayList<FileEntry> entries = new ArrayList<FileEntry>();
        for (String name : names) {
            if (name.endsWith(PARTIAL) == partial) {
                entries.add(new FileEntry(store.dir.getPath(), name));
            }
        }
        Collections.sort(entries, new LastModifiedComparator());
        for (FileEntry entry : entries) {
            if (partial) {
                synchronized (store.staleFiles) {
                    store.staleFiles.add(entry);
                }
            } else {
                store.files.put(entry.name, entry.path);
            }
        }
    }

    static void removeStaleFiles(RemoteFileStore store) {
        synchronized (store.staleFiles) {
            for (FileEntry entry : store.staleFiles) {
                AppUtils.deleteFile(entry.path);
            }
            store.staleFiles.clear();
        }
    }
}
