/*
 * Lets the user choose images from albums in a grid, with an album list in a sliding side menu,
 * and returns the choice to the calling activity. onCreate connects the ImagePickerGrid to the
 * AlbumListAdapter as its data source and to a selection callback, reads the wanted count from the
 * COUNT extra and restores a stored open count. Bottom-bar taps either start the camera or finish
 * with the result. A photo from the camera is written to a file whose path is remembered until
 * onActivityResult hands it to a background copy task. The open count is saved again in onDestroy.
 */
package com.LorreLio.instaframe.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AlbumListAdapter;
import com.LorreLio.instaframe.activity.adapter.ImagePickerGrid;
import com.LorreLio.instaframe.activity.adapter.ImagePickerSelectionCallback;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.LorreLio.instaframe.utils.SlidingMenuActivity;
import com.LorreLio.instaframe.utils.SlidingMenuHelper;
import com.caldemex.component.media.ImageInfo;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PictureActivity extends SlidingMenuActivity {
    public static String TAG = "PictureActivity";

    /**
     * Grid column count, used with SPACE to size grid cells in onConfigurationChanged.
     */
    public static final int CLUM = AppConfig.constantThree;
    public static final int SPACE = AppConfig.scaledWidth8;
    TextView mItemText;
    private LinearLayout mLayoutRecommend;

    private TextView mCenterText = null;
    private Button mRightButton = null;
    ImagePickerGrid mAlbumUIHelper = new ImagePickerGrid();

    private DisplayMetrics displayMetrics = null;
    private int mImageWidth = 0;
    private int mImageHeight = 0;
    private boolean mConfigurationChanged = false;
    private String mPictureString = null;

    /**
     * Wanted number of images, from the COUNT extra, default 1; shown as the denominator in the
     * label, and zero or less means checkSelectedCount sets no limit.
     */
    int max = 1;

    AlbumListAdapter mAlbumListAdapter = null;

    /**
     * Persisted under "PickerOpen"; while it is still zero at onResume, the sliding menu runnable
     * is posted, so that happens only until the first resume has been counted and saved.
     */
    int mAppOpenCount = 0;

    ImagePickerSelectionCallback mImgSelectListener = new PictureSelectCallback(this);

    ImageView selectedBtn;
    LinearLayout selectedBtnP;

    @Override
    public void onBackClick(View v) {
        slidingMenuInitialiser.getSlidingMenu().toggle();
    }

    @Override
    public void onAllImgClick(View v) {
        mAlbumUIHelper.reloadGrid();
        slidingMenuInitialiser.getSlidingMenu().toggle();
    }

    /**
     * Static, so it is shared by every instance; every second resume starts ResumeRunnable and
     * resets it to zero.
     */
    static int mOnResume = 0;

    @Override
    public void onResume() {
        Log.e("msc", "onResume");
        super.onResume();
        // loadsharedPref ran at the end of onCreate, so this sees the stored count, not just this
        // instance's resumes.
        if (mAppOpenCount == 0) {
            SlidingMenuRunnable runable = new SlidingMenuRunnable(this);
            getWindow().getDecorView().postDelayed(runable, 900);
        }
        mAppOpenCount++;

        // The recommend layout is shown only in TYPE_CLOSE mode; this overrides the GONE set in
        // onCreate on each resume.
        if (AppState.getRecommendMode() == CommonUtil.TYPE_CLOSE)
        {
            mLayoutRecommend.setVisibility(View.VISIBLE);
        } else {
            mLayoutRecommend.setVisibility(View.GONE);
        }


        mOnResume++;
        // Example: after a camera result sets it to 0, the next resume only raises it to 1, so no
        // ResumeRunnable starts while the file copy runs.
        if (mOnResume > 1) {
            mOnResume = 0;
            ResumeRunnable runnable = new ResumeRunnable(this);
            new Thread(runnable).start();
        }
    }

    /**
     * Only ever raises the window brightness; a lower or equal value leaves the attributes
     * untouched.
     */
    public void setBrightness(float brightness) {
        Window window = PictureActivity.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp.screenBrightness < brightness) {
            lp.screenBrightness = brightness;
            this.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        savesharedPref();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.setUseHttps(true);
        // Each onStart opens a Flurry session that the matching onStop closes.
        FlurryAgent.onStartSession(this, AppConfig.appKey);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    public void onBottomBarClick(View v) {
        // Any view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.mf:
                oncameraclick();
                break;
            case R.id.mg:
                onrecommendclick();
                break;
            case R.id.mh:
                onokclick();
                break;
        }
    }

    private void onrecommendclick() {

    }


    private void loadsharedPref() {
        // The preference file is named after the package and is private to the app.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        mAppOpenCount = prefs.getInt("PickerOpen", 0);
    }

    private void savesharedPref() {
        SharedPreferences prefs = this.getSharedPreferences(
                getPackageName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("PickerOpen", mAppOpenCount);
        // commit writes synchronously, so the count is stored before destruction continues.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ar);

        selectedBtn = (ImageView) findViewById(R.id.mi);
        selectedBtnP = (LinearLayout) findViewById(R.id.mh);

        slidingMenuInitialiser = new SlidingMenuHelper(this);

        mHandler = new Handler();
        LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; setMenu below attaches it as the sliding menu content.
        View v = mInflater.inflate(R.layout.da, null);
        ListView lv = (ListView) v.findViewById(R.id.ms);

        mLayoutRecommend = (LinearLayout) findViewById(R.id.mg);

        mLayoutRecommend.setVisibility(View.GONE);

        View v2 = v.findViewById(R.id.mr);
        v2.setOnClickListener(new AllImgClickListener(this));
        mAlbumListAdapter = new AlbumListAdapter();
        lv.setAdapter(mAlbumListAdapter);
        lv.setOnItemClickListener(new AlbumItemClickListener(this));
        slidingMenuInitialiser.setMenu(v);

        mItemText = (TextView) findViewById(R.id.mk);
        mPictureString = (String) getResources().getText(R.string.c5);

        max = getIntent().getIntExtra("COUNT", 1);

        // The grid gets its callback and data source before it is attached to this activity.
        mAlbumUIHelper.setSelectionCallback(mImgSelectListener);
        mAlbumUIHelper.setDataSource(mAlbumListAdapter);
        mAlbumUIHelper.attachActivity(this);
        Log.d("XXX", "initAlbumUIAdapters ok");

        // With nothing selected the label shows the plain text with no count;
        // notifySelectedChanged adds the count later.
        if (mAlbumUIHelper.getSelectedCount() == 0) {
            if (mItemText != null) {
                mItemText.setText(mPictureString);
            }
        }

        loadsharedPref();
    }

    private String lastCameraImagePath;
    private static final int CameraCap_Req = 1001;
    protected Handler mHandler;

    private FileObserver mFileObserver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for the camera request are handled; all others go straight to
        // the superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (CameraCap_Req == requestCode) {
                String picFileStr = lastCameraImagePath;
                // The path is cleared before use so a later result cannot reuse it; with no stored
                // path nothing is copied.
                lastCameraImagePath = null;
                if (picFileStr == null)
                    return;
                final File pictureFile = new File(picFileStr);
                // Resetting here keeps the following onResume from starting ResumeRunnable.
                mOnResume = 0;
                FileCopyRunnable filecopy = new FileCopyRunnable(this, pictureFile);
                new Thread(filecopy).start();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onokclick() {
        sendresultandfinish();
    }

    private void oncameraclick() {
        FlurryAgent.logEvent("ClickCamera");
        try {
            Intent intent_camera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "instaframe");
            values.put(MediaStore.Images.Media.DESCRIPTION, "cap for instaframe");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            File out = null;
            try {
                out = CommonUtil.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the image file could not be created, or any step throws, the camera is not
            // started and lastCameraImagePath stays unchanged.
            if (out != null) {

                getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                lastCameraImagePath = CommonUtil.getFilePath(out);
                // The camera app writes the photo to this file, whose path was stored above for
                // onActivityResult.
                intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                startActivityForResult(intent_camera, CameraCap_Req);
            }
        } catch (Exception e) {

        }
    }


    final void sendresultandfinish() {
        // A result is set only when something is selected; otherwise the caller gets the default
        // result with no data.
        if (mAlbumUIHelper.getSelectedCount() > 0) {
            Intent i = new Intent();
            i.putParcelableArrayListExtra("selectedImages",
                    mAlbumUIHelper.getSelectedItems());
            setResult(Activity.RESULT_OK, i);
        }
        Map<String, String> map = new HashMap<String, String>();
        // The count is logged as a string with a leading space.
        map.put("SelectedImages", " " + mAlbumUIHelper.getSelectedCount());
        FlurryAgent.logEvent("PicPickerResult", map);

        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            displayMetrics = getResources().getDisplayMetrics();
            // In landscape the width is the screen height split into CLUM + 1 parts and the height
            // is left as it was; in portrait cells are square.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mImageWidth = displayMetrics.heightPixels / (CLUM + 1);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Example: with a width of 1080, SPACE 24 and CLUM 3, the cell is (1080 - 48) / 3
                // = 344 pixels.
                mImageWidth = (displayMetrics.widthPixels - (SPACE * (CLUM - 1))) / CLUM;
                mImageHeight = mImageWidth;
            }
            mConfigurationChanged = true;

            super.onConfigurationChanged(newConfig);

        } catch (Exception e) {

        }
    }

    private int getAllSelectedCount() {
        return mAlbumUIHelper.getSelectedCount();
    }

    private boolean checkSelectedCount() {
        // Example with max 3: a count of 2 returns true and a count of 3 returns false.
        if (max <= 0)
            return true;
        return getAllSelectedCount() < max;
    }

    private boolean isSelected(ImageInfo info) {
        // Membership relies on ImageInfo equality within the grid's selected list.
        return mAlbumUIHelper.getSelectedItems().contains(info);
    }

    final void notifySelectedChanged() {
        int allSelectedCount = getAllSelectedCount();
        if (mItemText != null) {
            // Example: with 2 selected and max 5, the label is the picture string followed by
            // "(2/5)".
            mItemText.setText(mPictureString + "(" + Integer.toString(allSelectedCount) + "/" + max
                    + ")");
        }
    }
}
