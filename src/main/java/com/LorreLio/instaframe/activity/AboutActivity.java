/*
 * Shows the About screen: the app version, a switch that mirrors the boolean "can" in the
 * "referrer" preferences, and rows that open help, share, feedback, intro, more-apps or a purchase
 * dialog. onCreate and onResume both copy the stored flag into the switch, and AboutCheckListener
 * receives its changes. The dialog opened by startIABDialog is kept in a field so onActivityResult
 * can dismiss it once a purchase result for request code 1001 is parsed. When AdFreeManager
 * reports ad-free, the purchase row and one other row are hidden.
 */
package com.LorreLio.instaframe.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.dialog.PromoDialog;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.AppUtils;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.flurry.android.FlurryAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends NoActionBarActivity {

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getName();
    private PromoDialog dialog;

    private SwitchCompat mSwitch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);

        mSwitch = (SwitchCompat) findViewById(R.id.dk);
        // The flag defaults to false when it has never been stored.
        boolean isChecked = AppUtils.getPreferences("referrer").getBoolean("can", false);
        mSwitch.setChecked(isChecked);
        mSwitch.setOnCheckedChangeListener(new AboutCheckListener(this));

        TextView version = (TextView) findViewById(R.id.dd);
        // If the layout lacks this view the activity finishes, but the switch above is already
        // wired by then.
        if (version == null) {
            finish();
        } else {
            version.setText("V" + getAppVersion());
            // Hides row de, which opens the purchase dialog, and row dh.
            if (AdFreeManager.getInstance().isAdFree()) {
                findViewById(R.id.de).setVisibility(View.GONE);
                findViewById(R.id.dh).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Read again on every resume so the switch matches a value changed while this screen was
        // stopped.
        boolean isChecked = AppUtils.getPreferences("referrer").getBoolean("can", false);
        mSwitch.setChecked(isChecked);
    }

    /**
     * Static and based on the application context, so it works without an activity. It returns
     * "versionName(versionCode)", for example "2.3(45)", and falls back to "1.0" when the package
     * lookup fails.
     */
    public static String getAppVersion() {
        String version = "1.0";
        try {
            Context context = InstaFrameApp.getAppContext();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName + "(" + packInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public void onOnePlusClick(View v) {
        rateme();
    }

    /**
     * Routes clicks by view id: du and aa_rate both rate the app, and share, feedback, intro and
     * more-apps start activities with FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET and log a Flurry event.
     * Any other id does nothing.
     */
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.dl:
                startHelpActivity();
                break;
            case R.id.du:
            case R.id.aa_rate:
                rateme();
                FlurryAgent.logEvent("ClickRate");
                break;
            case R.id.dq:
                Intent shareIntent = new Intent(this, ShareActivity.class);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(shareIntent);
                FlurryAgent.logEvent("ClickAppShare");
                break;
            case R.id.ds:
                Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
                feedbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(feedbackIntent);
                FlurryAgent.logEvent("ClickFeedback");
                break;
            case R.id.dw:
                Intent targetIntent = new Intent(this, IntroActivity.class);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(targetIntent);
                FlurryAgent.logEvent("ClickIntro");
                break;
            case R.id.de:
                startIABDialog();
                break;
            case R.id.dy:
                Intent goMoreAppIntent = new Intent(this, MoreAppActivity.class);
                goMoreAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(goMoreAppIntent);
                FlurryAgent.logEvent("ClickMore");
            default:
                break;
        }
    }

    private void startIABDialog() {
        dialog = PromoDialog.create(this, this);
        dialog.show();
    }

    private void startHelpActivity() {
        FlurryAgent.logEvent("ClickHelp");
        Intent intent = new Intent(getApplicationContext(), HelperPagerViewerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    /**
     * Tints a resource drawable through a color matrix; ColorMatrix clamps each channel to 0–255,
     * so a channel of 10 becomes 160 and 20 becomes 255.
     */
    public Drawable getChangeDrawable(int id) {

        Drawable drawable = getResources().getDrawable(id);
        // scales the RGB channels by 16, leaving alpha unchanged
        ColorMatrix cm = new ColorMatrix(new float[]{
                16, 0, 0, 0, 0,
                0, 16, 0, 0, 0,
                0, 0, 16, 0, 0,
                0, 0, 0, 1, 0});

        drawable.setColorFilter(new ColorMatrixColorFilter(cm));

        return drawable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of an in-app purchase flow
        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // Only a successful result is parsed: its productId is logged and the promo dialog, if
            // one was opened here, is dismissed. Malformed JSON is printed and the dialog stays
            // open.
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    Log.e("ads", "sku = " + sku);
                    if (dialog != null)
                        dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
