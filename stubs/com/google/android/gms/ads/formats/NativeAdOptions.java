// Stand-in for AdMob's NativeAdOptions, which is not served: with URLs only, images carry no drawable.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public final boolean returnUrlsForImageAssets;

    NativeAdOptions(boolean returnUrlsForImageAssets) {
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
    }

    public static final class Builder {
        private boolean returnUrls;

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            this.returnUrls = returnUrls;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(returnUrls);
        }
    }
}
