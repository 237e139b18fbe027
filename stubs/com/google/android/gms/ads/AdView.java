// Stand-in for AdMob's banner AdView, which is not served. A load answers on the main looper with a
// plain banner naming the ad unit, or with the error the network gives for the request; a tap on the
// banner reports onAdOpened and onAdLeftApplication.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;
    private boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final int error = adSize == null ? AdRequest.ERROR_CODE_INVALID_REQUEST : AdRequest.check(request, adUnitId);
        AdRequest.answer(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (error != 0) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(error);
                    }
                    return;
                }
                showBanner();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void showBanner() {
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setGravity(Gravity.CENTER);
        banner.setText("Ad · " + adUnitId);
        float density = getResources().getDisplayMetrics().density;
        int w = adSize.width == AdSize.FULL_WIDTH ? LayoutParams.MATCH_PARENT : (int) (adSize.width * density);
        int h = adSize.height == AdSize.AUTO_HEIGHT ? LayoutParams.WRAP_CONTENT : (int) (adSize.height * density);
        banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null && !paused) {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                }
            }
        });
        addView(banner, new LayoutParams(w, h));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
