/*
 * Runnable that ImageLoader.deliverSuccesses posts to the main thread; it hands the drawable, the
 * request's originalUrl and its options to onLoaded.
 */
package com.caldemex.component.image;

import android.graphics.drawable.Drawable;

final class SuccessDelivery implements Runnable {
    private Drawable drawable;
    private ImageOptions options;
    private ImageRequest request;

    SuccessDelivery(ImageRequest request, Drawable drawable, ImageOptions options) {
        this.request = request;
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public final void run() {
        request.listener.onLoaded(request.originalUrl, drawable, options);
    }
}
