/*
 * Callbacks a requester receives when an image load succeeds, fails or is cleared.
 */
package com.caldemex.component.cache;

import android.graphics.drawable.Drawable;

/** 图片加载回调 */
public interface LoadCallback {

    void onResourceReady(final Drawable resource);

    void onFailed();

    void onLoadCleared();
}
