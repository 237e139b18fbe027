package com.dorlelor.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.dorlelor.adsdk.constants.ApiConstants;
import com.dorlelor.adsdk.innermodel.VideoAd;
import com.dorlelor.adsdk.innermodel.VideoConfig;
import com.dorlelor.adsdk.prefs.EventTracker;
import com.dorlelor.adsdk.utils.DisplayUtils;
import com.dorlelor.adsdk.utils.IdUtils;
import com.dorlelor.adsdk.view.CloseView;
import com.dorlelor.adsdk.view.VideoEndView;
import com.dorlelor.adsdk.widget.ProgressView;

/**
 * Plays a downloaded video ad (extra "video_obj", slot in "slot") with a progress bar, then shows
 * its end card. Start, completion, clicks and the close are broadcast to the VideoManager. The
 * video can be left early only when the slot's config allows dismissing.
 */
public class VideoAdActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, VideoEndView.OnVideoEndClickListener {
    private VideoAd videoAd;
    private VideoConfig config;
    private VideoView videoView;
    private ProgressView progressView;
    private RelativeLayout root;
    private boolean completed;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            progressView.setProgress(videoView.getCurrentPosition());
            videoView.postDelayed(this, 250);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoAd = getIntent().getParcelableExtra("video_obj");
        if (videoAd == null) {
            finish();
            return;
        }
        config = EventTracker.getVideoConfig(this, getIntent().getStringExtra("slot"));
        root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        videoView.setId(IdUtils.generateViewId());
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(videoView, videoParams);
        progressView = new ProgressView(this);
        progressView.setAnchorId(videoView.getId());
        progressView.setVisibility(View.INVISIBLE);
        root.addView(progressView);
        if (config != null && config.isCanDismiss()) {
            CloseView close = new CloseView(this);
            int size = DisplayUtils.dpToPx(this, 32);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParams.setMargins(size / 2, size / 2, size / 2, size / 2);
            root.addView(close, closeParams);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        setContentView(root);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setVideoPath(videoAd.getVideoPath(this));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        progressView.setRangeAndShow(videoView.getDuration(), 0);
        videoView.start();
        videoView.post(progressUpdater);
        broadcast(ApiConstants.startedAction);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completed = true;
        videoView.removeCallbacks(progressUpdater);
        progressView.setProgress(videoView.getDuration());
        broadcast(ApiConstants.completeAction);
        showEndCard();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.removeCallbacks(progressUpdater);
        showEndCard();
        return true;
    }

    private void showEndCard() {
        if (config != null && !config.isDisplayPostVideo()) {
            finish();
            return;
        }
        VideoEndView endView = new VideoEndView(this, videoAd);
        endView.setOnEndClickListener(this);
        root.addView(endView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (completed || (config != null && config.isCanDismiss())) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.removeCallbacks(progressUpdater);
            broadcast(ApiConstants.closedAction);
        }
    }

    private void broadcast(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
