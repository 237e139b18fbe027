/*
 * Runnable that ImageLoader.deliverCancels posts to the main thread; it passes the request's
 * originalUrl and options to onCancelled.
 */
package com.caldemex.component.image;

final class CancelDelivery implements Runnable {
    private ImageOptions options;
    private ImageRequest request;

    CancelDelivery(ImageRequest request, ImageOptions options) {
        this.request = request;
        this.options = options;
    }

    @Override
    public final void run() {
        request.listener.onCancelled(request.originalUrl, options);
    }
}
