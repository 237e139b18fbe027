/*
 * Background task that scans the owner's files with the flag false, then true, then removes stale
 * files, in that order, and returns null.
 */
package com.caldemex.component.image.disk;

import com.caldemex.component.task.Decoder;
import com.caldemex.component.task.DecodeControl;

final class CacheInitTask implements Decoder {
    private RemoteFileStore owner;

    CacheInitTask(final RemoteFileStore owner) {
        this.owner = owner;
    }

    @Override
    public final Object decode(final DecodeControl control) {
        RemoteFileStore.scanFiles(this.owner, false);
        RemoteFileStore.scanFiles(this.owner, true);
        RemoteFileStore.removeStaleFiles(this.owner);
        return null;
    }
}
