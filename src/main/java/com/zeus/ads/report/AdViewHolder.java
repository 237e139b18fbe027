package com.zeus.ads.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdEntry;
import com.LorreLio.instaframe.widget.loadingbar.CircularProgressView;

/**
 * The views of one native ad card: inflate2 inflates the slot's layout and finds its parts. A part
 * the layout lacks stays null. The sponsor view shows the call to action. The overlay is the
 * network's ad view wrapping the root (AdMob), when there is one.
 */
public final class AdViewHolder {
    private final AdEntry entry;
    private View rootView;
    private View overlayView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView subtitleView;
    private TextView sponsorView;
    private ImageView iconView;
    private ImageView coverImageView;
    private ViewGroup actionContainer;
    private View mediaView;
    private CircularProgressView progressView;

    public AdViewHolder(AdEntry entry) {
        this.entry = entry;
    }

    public void inflate2(Context context) {
        rootView = LayoutInflater.from(context).inflate(entry.layoutId, null);
        titleView = rootView.findViewById(R.id.ad_title);
        descriptionView = rootView.findViewById(R.id.ad_description);
        subtitleView = rootView.findViewById(R.id.ad_subtitle);
        sponsorView = rootView.findViewById(R.id.ad_sponsor);
        iconView = rootView.findViewById(R.id.ad_icon);
        coverImageView = rootView.findViewById(R.id.ad_cover);
        actionContainer = rootView.findViewById(R.id.ad_action_container);
        mediaView = rootView.findViewById(R.id.ad_media);
        progressView = rootView.findViewById(R.id.ad_progress);
    }

    public View getRootView() {
        return rootView;
    }

    public View getOverlayView() {
        return overlayView;
    }

    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public TextView getSponsorView() {
        return sponsorView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getCoverImageView() {
        return coverImageView;
    }

    public ViewGroup getActionContainer() {
        return actionContainer;
    }

    public View getMediaView() {
        return mediaView;
    }

    public CircularProgressView getProgressView() {
        return progressView;
    }
}
