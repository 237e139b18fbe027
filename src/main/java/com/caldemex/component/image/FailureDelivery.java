/*
 * Runnable that ImageLoader.deliverFailures posts to the main thread; it passes the request's
 * originalUrl and options to onFailed.
 */
package com.caldemex.component.image;

final class FailureDelivery implements Runnable {
    private ImageOptions options;
    private ImageRequest request;

    FailureDelivery(ImageRequest request, ImageOptions options) {
        this.request = request;
        this.options = options;
    }

    @Override
    public final void run() {
        request.listener.onFailed(request.originalUrl, options);
    }
}
