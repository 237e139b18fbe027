/*
 * Handler with no behavior of its own; every message falls through to the default Handler
 * handling, which does nothing with it.
 */
package com.LorreLio.instaframe.lockscreen;

import android.os.Handler;
import android.os.Message;

final class LockscreenHandler extends Handler {
    LockscreenHandler() {
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
