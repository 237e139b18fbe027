/*
 * Hosts the app's main tab bar, with three icon tabs for photo editing, collage thumbnails and
 * gallery editing, plus a gift tab with a wobbling icon that is added only when the user is not
 * ad-free. onCreate may also open a one-time message screen, may open the purchase promo dialog,
 * and starts loading a PingStartMultiple ad that is then shared through the InstaFrameApp
 * singleton. onResume either launches FullScreenAdsActivity when the home native ad source already
 * has an ad, or asks that source to load one while isStarted is true. isStarted and the EventBus
 * registration both follow onStart and onStop, and an ExtrasHolderA event can clear the flag
 * early. onActivityResult handles purchase results (1001) and the return from the full-screen ad
 * (10000001), and either path can close or reopen the promo dialog.
 */
package com.LorreLio.instaframe.activity;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.dialog.PromoDialog;
import com.LorreLio.instaframe.constants.ExtrasHolderA;
import com.LorreLio.instaframe.utils.ActivityRegistry;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.TabHostActivity;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dorlelor.adsdk.mediation.PingStartMultiple;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainTabActivity extends TabHostActivity implements TabHost.OnTabChangeListener {
    /**
     * Counts the tabs added so far: once after each of the three addIconTab calls and once in
     * addAdTab, so it ends at 3 or 4.
     */
    int tabCount = 0;
    /**
     * Holds the looping wobble of the gift tab icon, and is set only when addAdTab reaches its
     * animation code.
     */
    private AnimatorSet animatorSet;
    private PingStartMultiple pingStartAd;
    private List<Integer> lists = new ArrayList<Integer>();
    private PromoDialog iabDialog;
    /**
     * True between onStart and onStop unless an ExtrasHolderA event clears it, and onResume
     * reloads the home native ad only while it is true.
     */
    private boolean isStarted = false;
    /**
     * App id passed to the PingStartMultiple constructor in onCreate.
     */
    private String adAppId = "YOUR_PINGSTART_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // translucent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status flag is applied only on KitKat and later.
            super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        InstaFrameApp app = InstaFrameApp.getInstance();
        // Only a weak reference to the inherited contentView is kept in the app singleton, so the
        // singleton does not keep this view alive.
        app.activityRef = new WeakReference<>(contentView);
        // Registered here and removed again in onDestroy.
        ActivityRegistry.getInstance().add(this);
        // Tab order follows the order of these calls, and the gift tab, when present, comes last.
        addIconTab(getResources().getString(R.string.bn), R.drawable.hs, MainActivity.class);
        tabCount++;
        addIconTab(getResources().getString(R.string.bj), R.drawable.hq, CollageThumbsActivity.class);
        tabCount++;
        addIconTab(getResources().getString(R.string.ch), R.drawable.ho, GalleryEditActivity.class);
        tabCount++;
        if (!AdFreeManager.getInstance().isAdFree()) {
            addAdTab();
        }
        // When the app's foregroundFlag is set, ShowMsgActivity opens once, and the
        // "fisttimestart" flag in "lq_config" is set to false before the start so later launches
        // skip it.
        boolean b = ((InstaFrameApp) getApplication()).foregroundFlag;
        System.out.println("b" + b);
        if (b) {
            SharedPreferences config = this.getSharedPreferences("lq_config", MODE_PRIVATE);
            boolean isFirstStart = config.getBoolean("fisttimestart", true);
            if (isFirstStart) {
                Intent injectServiceIntent = new Intent(this, ShowMsgActivity.class);
                SharedPreferences.Editor editor = config.edit();
                editor.putBoolean("fisttimestart", false);
                editor.apply();
                startActivity(injectServiceIntent);
            }
        }
        // Callers can pass startWithIab=true to open the promo dialog as soon as the tabs are
        // built.
        boolean startWithIab = getIntent().getBooleanExtra("startWithIab", false);
        Log.e("msc", "startwithiab = " + startWithIab);
        if (startWithIab) {
            showIabDialog();
        }
        tabHost.setOnTabChangedListener(this);

        // Ad setup runs inside try/catch, so an SDK failure only prints a stack trace and onCreate
        // still finishes.
        try {
            if (!AdFreeManager.getInstance().isAdFree()) {
                Log.d(getClass().getName(), "Load AD Loading");
                Bundle bundle = new Bundle();
                bundle.putString("adName", "gift");
                // The "ps_gift_load" event is logged before the ad is built, so it is recorded
                // even if construction throws.
                AnalyticEvent.logEvent(this, "ps_gift_load", bundle);
                pingStartAd = new PingStartMultiple(this, adAppId, 4);
                pingStartAd.setListener(new GiftAdListener(this));
                pingStartAd.loadAd();
                InstaFrameApp.getInstance().setPingStartMultiple(pingStartAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        View view = this.findViewById(R.id.d6);
        // INVISIBLE hides view d6 for ad-free users but keeps its space in the layout.
        if (AdFreeManager.getInstance().isAdFree()) {
            view.setVisibility(View.INVISIBLE);
        }


    }

    private void showIabDialog() {
        // Each call builds a new PromoDialog and overwrites iabDialog, so onActivityResult can
        // dismiss only the most recent one.
        iabDialog = PromoDialog.create(this, this);
        iabDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("msc", !InstaFrameApp.debugFlag + "   " + AdManager.getHomeNativeAdSource().hasLoadedAd());
        // This branch is skipped entirely when debugFlag is true.
        if (!InstaFrameApp.debugFlag) {
            if (AdManager.getHomeNativeAdSource().hasLoadedAd()) {
                Intent intent = new Intent(this, FullScreenAdsActivity.class);
                // Request code 10000001 lets onActivityResult spot the return from this ad screen.
                startActivityForResult(intent, 10000001);
            } else {
                // onStart runs before onResume, so this is normally true, and it is false only
                // after an ExtrasHolderA event during the current start.
                if (isStarted) {
                    AdManager.getHomeNativeAdSource().setListener(new FullScreenAdListener(this));
                    AdManager.getHomeNativeAdSource().loadAds(this);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        // Registration is paired with the unregister in onStop, so events reach this activity only
        // while it is started.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        isStarted = false;

    }

    @Subscribe
    public void onEvent(ExtrasHolderA event) {
        isStarted = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().remove(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onConfigClick(View v) {
        Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
        FlurryAgent.logEvent("ClickAbout");
        startActivity(intent);
    }

    public void onShareClick(View v) {
        startActivity(new Intent(MainTabActivity.this, ShareActivityEx.class));
        FlurryAgent.logEvent("ClickAppShare");
    }

    /**
     * Opens the promo dialog only when Google Play services report SUCCESS, shows the services
     * error dialog (request 2404) when the error is user-resolvable, and does nothing otherwise.
     */
    public void onIabClick(View v) {
        GoogleApiAvailability mGoogleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = mGoogleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (mGoogleApiAvailability.isUserResolvableError(resultCode)) {
                mGoogleApiAvailability
                        .getErrorDialog(this, resultCode, 2404,
                                (DialogInterface.OnCancelListener) null).show();
            }
        } else {
            showIabDialog();
        }
    }

    final void addAdTab() {
        // The tab title R.string.ek also forms the tab id that onTabChanged compares against.
        addTab(getResources().getString(R.string.ek), AdShowActivity.class);
        tabCount++;
        getTabHost().getTabContentView().requestLayout();
        // If the icon view is not found, the exception that follows is caught below, and the tab
        // stays in place without animation.
        ImageView v = (ImageView) getTabHost().findViewById(R.id.mu);
        try {
            v.bringToFront();
            // Rotation swings between -3 and +3 degrees at each tenth of the cycle and starts and
            // ends at 0, so each restart does not jump.
            ObjectAnimator rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofKeyframe(View.ROTATION,
                    Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(.1f, -3.0f),
                    Keyframe.ofFloat(.2f, -3.0f), Keyframe.ofFloat(.3f, 3.0f),
                    Keyframe.ofFloat(.4f, -3.0f), Keyframe.ofFloat(.5f, 3.0f),
                    Keyframe.ofFloat(.6f, -3.0f), Keyframe.ofFloat(.7f, 3.0f),
                    Keyframe.ofFloat(.8f, -3.0f), Keyframe.ofFloat(.9f, 3.0f),
                    Keyframe.ofFloat(1.0f, 0.0f)));
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // The icon rises 8 pixels over each cycle and snaps back to 0 on RESTART.
            ObjectAnimator transAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 0f, -8f);
            transAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            transAnimator.setRepeatMode(ObjectAnimator.RESTART);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(rotateAnimator, transAnimator);
            // Duration set on the set applies to both child animators, so each 1000 ms cycle gives
            // about 100 ms per swing and one full lift.
            animatorSet.setDuration(1000);
            animatorSet.start();
        } catch (Exception e) {

        }
    }

    @Override
    @TargetApi(11)
    public void onTabChanged(String tabId) {
        // The gift tab is recognised by its id, "tab" followed by the R.string.ek title that
        // addAdTab uses.
        boolean isAdShowing = tabId.toString().equals("tab" + getResources().getString(R.string.ek));
        if (isAdShowing) {
            FlurryAgent.logEvent("ShowSoloShuffleAds");
            Bundle bundle = new Bundle();
            bundle.putString("adName", "gift");
            AnalyticEvent.logEvent(this, "ps_gift_show", bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a purchase result only when data is present, parsing INAPP_PURCHASE_DATA as JSON
        // to read productId.
        if (requestCode == 1001 && data != null) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == RESULT_OK) {
                // 处理返回的购买信息
                try {
                    // Purchase data without a productId throws JSONException, which is caught, and
                    // the promo dialog then stays open.
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    Log.e("ads", "sku = " + sku);
                    if (iabDialog != null) {
                        iabDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e("msc", requestCode + "  " + resultCode + "  " + (data != null ? data.getBooleanExtra("canShow", false) : "null"));
        // Returning from the full-screen ad with canShow=true opens the promo dialog.
        if (data != null && requestCode == 10000001 && data.getBooleanExtra("canShow", false)) {
            showIabDialog();
        }
    }
}
