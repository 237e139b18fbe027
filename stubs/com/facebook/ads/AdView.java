// Stand-in for Facebook Audience Network's banner AdView (4.x API shape), which is not served. A load
// answers on the main looper with a plain banner naming the placement, or with the error the network
// gives for it; a tap on the banner reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final AdError error = AdError.check(placementId);
        AdError.answer(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (error != null) {
                    adListener.onError(AdView.this, error);
                    return;
                }
                TextView banner = new TextView(getContext());
                banner.setGravity(Gravity.CENTER);
                banner.setText("Ad · " + placementId);
                banner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null) {
                            adListener.onAdClicked(AdView.this);
                        }
                    }
                });
                float density = getResources().getDisplayMetrics().density;
                removeAllViews();
                addView(banner, new LayoutParams(adSize.width < 0 ? LayoutParams.MATCH_PARENT : (int) (adSize.width * density),
                        (int) (adSize.height * density)));
                adListener.onAdLoaded(AdView.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
