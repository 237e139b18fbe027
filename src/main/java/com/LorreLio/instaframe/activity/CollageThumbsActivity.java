/*
 * Lets the user pick up to nine album images, choose an aspect ratio and a frame layout, then
 * opens the frame editor with those choices. onCreate restores the saved layout index for each
 * image count and the ratio index. It then binds the album picker through AlbumPickerController
 * with a selection callback and builds a one-row control grid. setCtlGridView swaps that grid's
 * adapter between selected pictures, ratio labels and frame thumbnails. mFrameindexs, mRatioIndex
 * and mCurSpinnerIndex are the shared state read by the listeners and adapters, and they are
 * written back in onDestroy.
 */
package com.LorreLio.instaframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AlbumPickerController;
import com.LorreLio.instaframe.activity.adapter.SelectionCallback;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.collage.FrameConfig;
import com.LorreLio.instaframe.ipc.IPClient;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.utils.JsonSettings;
import com.caldemex.component.media.ImageInfo;
import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Map;

public class CollageThumbsActivity extends NoActionBarWithBackPressActivity {
    public static String TAG = "CollageThumbsActivity";
    /**
     * These values choose which adapter setCtlGridView installs in the control grid;
     * mCurSpinnerIndex holds one of them.
     */
    final public static int spinner_pictures = 0;
    final public static int spinner_ratio = 1;
    final public static int spinner_frame = 2;
    static String[] mStrItems = {
            "1:1", "2:3", "3:2", "4:3", "2:1"
    };

    /**
     * loadSettings and saveSettings both pass these names to SettingsStore, so changing either one
     * leaves the stored record unread.
     */
    private final String TABLE_NAME = "setting";
    private final String DB_NAME = "collages";


    private int CLUM = 3;
    private final int SPACE = AppConfig.scaledWidth8 ;


    int mCurThunbnailsIndex = 0;
    int mThunbnailsCount = 0;
    int mCurGalleryIndex = 0;
    int mGalleryCount = 0;
    int mRatioIndex = 0;
    /**
     * Holds one chosen layout index per image count: slot n-1 is the layout for n selected images.
     * Nine slots match the nine-image limit in checkSelectedCount; for example, three selected
     * images read mFrameindexs[2].
     */
    int[] mFrameindexs = new int[9];

    private DisplayMetrics dm = null;

    AlbumPickerController mAlbumFlipperHelper = new AlbumPickerController();

    BaseAdapter mCtlAdapter;
    GridView mCtlGridView = null;
    ViewFlipper mFlipper;
    int CTL_ITEM_WIDTH;
    private int SPINNER_ITEM_WIDTH;
    private int CTL_ITEM_SPACING = AppConfig.scaledHeight30;
    private ImageView mImgGo;

    /**
     * Every slot is reset to 0 first, so a missing record or key set leaves default layouts. The
     * record is stored under key "0" as JSON with keys "mFrameindexs[0]" to "mFrameindexs[8]" and
     * "mRatioIndex". When the database is locked or anything throws, only the ratio is read from
     * shared preferences; an exception partway through can leave the earlier slots already filled.
     */
    private synchronized void loadSettings() {
        for (int index = 0; index < mFrameindexs.length; index++) {
            mFrameindexs[index] = 0;
        }
        try {
            SettingsStore settingsstore = new SettingsStore(
                    getApplicationContext(), DB_NAME, TABLE_NAME);
            if (settingsstore.isDbLocked()) {
                loadsharedpref();
                settingsstore.close();
            } else {
                Map<String, String> map = settingsstore.loadAll();
                if (map.size() > 0) {
                    for (String key : map.keySet()) {
                        if (key.equals("0")) {
                            JsonSettings jsonsettings = new JsonSettings(
                                    map.get(key));

                            for (int jndex = 0; jndex < mFrameindexs.length; jndex++) {
                                String jsonast = "mFrameindexs[" + jndex + "]";
                                mFrameindexs[jndex] = jsonsettings.getInt(jsonast);
                            }
                            mRatioIndex = jsonsettings.getInt("mRatioIndex");
                        }
                    }
                }
                settingsstore.close();
            }
        } catch (Exception e) {
            loadsharedpref();
        }


    }

    /**
     * The preference fallback keeps only the ratio, defaulting to 0, in preferences named after
     * the package; frame indexes are not kept there.
     */
    private void loadsharedpref() {
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
        mRatioIndex = preferences.getInt("mRatioIndex", 0);
    }

    private void savesharedpref() {
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("mRatioIndex", mRatioIndex);
        editor.apply();
    }

    // Falls back to shared preferences when the settings database is locked or fails.
    private synchronized void saveSettings() {
        try {
            SettingsStore settingsStore = new SettingsStore(
                    this.getApplicationContext(), DB_NAME, TABLE_NAME);
            if (settingsStore.isDbLocked()) {
                savesharedpref();
                settingsStore.close();
                return;
            } else {
                // Writes the same keys that loadSettings reads, under record key "0", so the two
                // methods must change together.
                JsonSettings jsonSettings = new JsonSettings();

                for (int index = 0; index < mFrameindexs.length; index++) {
                    String str = "mFrameindexs[" + index + "]";
                    jsonSettings.putInt(str, mFrameindexs[index]);
                }
                jsonSettings.putInt("mRatioIndex", mRatioIndex);
                settingsStore.save("0", jsonSettings.toJsonString());
                settingsStore.close();
            }
        } catch (Exception e) {
            savesharedpref();
        }

        IPClient.getInstance().get();
    }

    private int getAllSelectedCount() {
        return mAlbumFlipperHelper.getSelectedCount();
    }

    /**
     * Returns true while fewer than nine images are picked: 8 gives true, 9 gives false.
     */
    private boolean checkSelectedCount() {
        if (getAllSelectedCount() < 9)
            return true;
        else
            return false;
    }

    private boolean isSelected(ImageInfo imageInfo) {
        return mAlbumFlipperHelper.getSelected().contains(imageInfo);
    }

    /**
     * Passes the current tab index, so setCtlGridView takes its refresh branch instead of building
     * a new adapter.
     */
    final void notifySelectedChanged() {
        setCtlGridView(mCurSpinnerIndex);
    }

    /**
     * Does nothing when no image is selected. Otherwise it takes the layout list for the selected
     * count and picks the entry at that count's saved index. Example: with 4 images and
     * mFrameindexs[3] = 2, the mode comes from configs.get(2). The mode and ratio go to
     * EditFrameActivity along with the selected images.
     */
    public void onGalleryGoClick(View v) {
        if (mAlbumFlipperHelper.getSelectedCount() == 0)
            return;

        FlurryAgent.logEvent("ClickNext");
        Intent intent = new Intent(this,
                EditFrameActivity.class);

        int mode = 0;
        List<FrameConfig> configs;
        int cellCount = mAlbumFlipperHelper.getSelectedCount();
        if (cellCount == 0) {
            cellCount = 1;
        }
        configs = CollageLayouts
                .getLayoutsByCellCount(cellCount);

        // The saved index must lie within the layout list for this count, or get throws.
        mode = configs
                .get(mFrameindexs[cellCount - 1]).mode;
        intent.putExtra("index", mode);
        intent.putExtra("ratio", mRatioIndex);


        intent.putExtra("AppOpenCount", 1);
        intent.putParcelableArrayListExtra("selectedImages",
                mAlbumFlipperHelper.getSelected());

        // The border sync is sent only when an IPC client is bound; a RemoteException is logged
        // and the editor still starts.
        if (IPClient.getInstance().get() != null) {
            try {
                IPClient.getInstance().get().makebodersync(mode, mRatioIndex);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        startActivity(intent);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {

        // Settings are saved before super.onDestroy, and this is the only place this class
        // persists them.
        saveSettings();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ah);

        // Settings are loaded before the control grid is built, because the ratio and frame
        // adapters select the saved indexes.
        loadSettings();

        mImgGo = (ImageView) findViewById(R.id.fk);
        mImgGo.setOnClickListener(new GalleryGoClickListener(this));

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        SPINNER_ITEM_WIDTH = ((int) getResources().getDimension(
                R.dimen.d4));

        TextView collages = (TextView) findViewById(R.id.cs);
        if (collages != null) {
            collages.setText(R.string.bj);
        }

        initRadioGroupView();

        initGridView(0);
        initCtlGridView();
        // On the first call mCurSpinnerIndex is 0 and mCtlAdapter is still null, so this takes the
        // switch branch and installs the pictures adapter.
        setCtlGridView(mCurSpinnerIndex);

    }


    private void initRadioGroupView() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.fg);
        radioGroup
                .setOnCheckedChangeListener(new RatioCheckedChangeListener(this));

    }

    private void initNavTab() {
    }

    /**
     * Must run before setCtlGridView, because it assigns mCtlGridView and the item width and
     * spacing used in sizing. Columns use the spinner item width, and spacing is half the item
     * spacing.
     */
    void initCtlGridView() {
        CTL_ITEM_WIDTH = ((int) getResources().getDimension(
                R.dimen.d3));
        CTL_ITEM_SPACING = ((int) getResources().getDimension(
                R.dimen.d2));

        mCtlGridView = (GridView) findViewById(R.id.ff);
        mCtlGridView.setColumnWidth(SPINNER_ITEM_WIDTH);
        mCtlGridView.setHorizontalSpacing(CTL_ITEM_SPACING / 2);
    }

    /**
     * When the same tab is requested and an adapter exists, only the visibility and width are
     * refreshed. Any other request installs a new adapter and click listener for that tab.
     */
    void setCtlGridView(int index) {
        if (index == mCurSpinnerIndex && mCtlAdapter != null) {
            if (mCtlAdapter.getCount() > 0) {
                mCtlGridView.setVisibility(View.VISIBLE);

                updateCtlGridViewUi();

                mCtlAdapter.notifyDataSetChanged();
            } else {
                mCtlGridView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        switch (index) {
            case spinner_pictures:
                mCtlAdapter = new CollageThumbsAdapter(this);
                mCtlGridView.setAdapter(mCtlAdapter);
                mCtlGridView.setOnItemClickListener(new SelectedPictureClickListener(this));
                if (mCtlAdapter.getCount() > 0) {
                    mCtlGridView.setSelection(0);
                }
                break;
            case spinner_ratio:
                mCtlAdapter = new LabelThumbAdapter(this);
                mCtlGridView.setAdapter(mCtlAdapter);
                mCtlGridView.setSelection(mRatioIndex);
                mCtlGridView.setOnItemClickListener(new RatioItemClickListener(this));
                break;
            case spinner_frame:
                mCtlAdapter = new FrameThumbAdapter(this);
                mCtlGridView.setAdapter(mCtlAdapter);
                mCtlGridView.setOnItemClickListener(new FrameItemClickListener(this));
                int cellCount = mAlbumFlipperHelper.getSelectedCount();
                if (cellCount == 0) {
                    cellCount = 1;
                }
                // The frame tab highlights the saved layout for the current count, and treats zero
                // selected images as one.
                mCtlGridView.setSelection(mFrameindexs[cellCount - 1]);

                break;

            default:
                break;
        }
        mCurSpinnerIndex = index;

        updateCtlGridViewUi();
    }

    /**
     * Sets one column per item so the grid is a single horizontal row. Width = count × (item width
     * + 2 × spacing) + spacing; for example, 5 items, width 60 and spacing 10 give 5 × 80 + 10 =
     * 410 px. An empty adapter hides the grid with GONE. mCtlAdapter must already be set.
     */
    void updateCtlGridViewUi() {
        if (mCtlAdapter.getCount() > 0) {
            mCtlGridView.setVisibility(View.VISIBLE);

            mCtlGridView.setNumColumns(mCtlAdapter.getCount());
            ViewGroup.LayoutParams layoutParams = mCtlGridView.getLayoutParams();
            layoutParams.width = mCtlAdapter.getCount()
                    * (CTL_ITEM_WIDTH + (CTL_ITEM_SPACING<<1)) + CTL_ITEM_SPACING;
            mCtlGridView.setLayoutParams(layoutParams);


        } else {
            mCtlGridView.setVisibility(View.GONE);
        }
    }

    int mCurSpinnerIndex = 0;

    void initSpinner() {

    }

    void hideSpinner() {

        findViewById(R.id.fd).setVisibility(View.GONE);
    }

    void showSpinner() {

        findViewById(R.id.fd).setVisibility(View.VISIBLE);
    }

    void initGridView(int index) {
        mAlbumFlipperHelper.setCallback(mImgSelectListener);
        mAlbumFlipperHelper.bindViews(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Field initializers like these run at construction, before onCreate, so the listener and task
     * already exist when views are bound.
     */
    SelectionCallback mImgSelectListener = new CollageSelectionCallback(this);
    int mOnResume = 0;

    ReloadAlbumTask mAdapterUITask = new ReloadAlbumTask(this);

    /**
     * Stays true after the first onResume, so the visibility setup and the background runnable run
     * once per activity instance.
     */
    boolean mfOnResume = false;


    @Override
    public void onResume() {
        super.onResume();
        if (!mfOnResume) {
            if (mCtlAdapter != null) {
                if (mCtlAdapter.getCount() > 0) {
                    mCtlGridView.setVisibility(View.VISIBLE);
                } else {
                    mCtlGridView.setVisibility(View.GONE);
                }
            } else {
                mCtlGridView.setVisibility(View.GONE);
            }
            mfOnResume = true;

            CollageThumbsResumeRunnable resumeTask = new CollageThumbsResumeRunnable(this);
            // The runnable runs on a plain new thread, off the UI thread.
            Thread thread = new Thread(resumeTask);
            thread.start();
        }
    }


    /**
     * Opens BrowserActivity at the given index with "Gallery" set to false; GalleryEditActivity's
     * method of the same name sends true.
     */
    void startCollageBroswerActivity(int index) {
        FlurryAgent.logEvent("ClickBrowser");
        Intent intent = new Intent(getApplicationContext(), BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("INDEX", index);
        intent.putExtra("Gallery", false);
        startActivity(intent);
    }


}
