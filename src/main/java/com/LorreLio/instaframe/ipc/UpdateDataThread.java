/*
 * Loads media buckets on a thread of its own, so the caller of IPClient.updateData does not wait.
 */
package com.LorreLio.instaframe.ipc;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.media.MediaLoader;

final class UpdateDataThread extends Thread {
    @Override
    public final void run() {
    	MediaLoader.loadBuckets(InstaFrameApp.getAppContext());
    }
}
