/*
 * Scan-finished callback that scanMediaFile passes to MediaScannerConnection; it ignores the path
 * and URI it receives.
 */
package com.LorreLio.instaframe.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String s, Uri uri)
    {
    }
}
