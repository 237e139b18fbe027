package com.dorlelor.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlelor.adsdk.constants.ApiConstants;
import com.dorlelor.adsdk.innermodel.Ad;
import com.dorlelor.adsdk.utils.DisplayUtils;
import com.dorlelor.adsdk.view.CloseView;
import com.dorlelor.adsdk.view.OpenView;

/**
 * Full-screen page for one of the SDK's own ads (extra "ad"), in the orientation given by
 * "predefinedOrientationKey". Clicks and the close are broadcast back to the AdManager.
 */
public class InterstitialAdActivity extends Activity {
    private Ad ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad = getIntent().getParcelableExtra("ad");
        if (ad == null) {
            finish();
            return;
        }
        setRequestedOrientation(getIntent().getIntExtra("predefinedOrientationKey", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        int pad = DisplayUtils.dpToPx(this, 16);
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff202020);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        ImageView cover = new ImageView(this);
        cover.setAdjustViewBounds(true);
        content.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(this);
        int iconSize = DisplayUtils.dpToPx(this, 64);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.topMargin = pad;
        content.addView(icon, iconParams);
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setText(ad.getTitle());
        content.addView(title);
        TextView description = new TextView(this);
        description.setTextColor(0xffcccccc);
        description.setText(ad.getDescription());
        content.addView(description);
        OpenView action = new OpenView(this);
        action.setTextColor(Color.WHITE);
        action.setTextSize(18);
        action.setRoundRadius(DisplayUtils.dpToPx(this, 5));
        action.setText(ad.getAdCallToAction());
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 48));
        actionParams.topMargin = pad;
        content.addView(action, actionParams);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(content, contentParams);
        CloseView close = new CloseView(this);
        int closeSize = DisplayUtils.dpToPx(this, 32);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.setMargins(pad, pad, pad, pad);
        root.addView(close, closeParams);
        setContentView(root);

        ad.displayCoverImage(cover);
        ad.displayIcon(icon);
        action.setOnClickListener(new OpenView.OnClickListener() {
            @Override
            public void onClick() {
                ad.performClick(InterstitialAdActivity.this, null);
                sendCallback(ApiConstants.interstitialClickValue);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            ad.reportImpression(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            sendCallback(ApiConstants.interstitialCloseValue);
        }
    }

    private void sendCallback(String type) {
        Intent intent = new Intent(ApiConstants.interstitialCallbackAction);
        intent.putExtra(ApiConstants.interstitialCallbackTypeKey, type);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
