// Stand-in for AdMob's AdSize, which is not served; sizes in dp, FULL_WIDTH and AUTO_HEIGHT fit the parent.
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
