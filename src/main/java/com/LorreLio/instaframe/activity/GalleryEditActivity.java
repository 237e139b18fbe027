/*
 * Shows saved collages in a three-column grid and sends a tap either to the browser or to the
 * editor. A collage's edit store is checked by the existence of its path plus ".db".
 * startActionSheet and startEditorActivity read the "Infos" record and allow editing only when its
 * stored screen size equals the current screen. onCreate finds the grid, onStart rebuilds it, and
 * onResume reloads images through the same GalleryAdapter.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.AdapterView;
import android.widget.GridView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.utils.JsonSettings;
import com.LorreLio.instaframe.widget.ActionSheet;
import com.caldemex.component.media.ImageInfo;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.Map;

public class GalleryEditActivity extends NoActionBarWithBackPressActivity {

    private DisplayMetrics dm = null;
    int mImageWidth = 0;
    int mImageHeight = 0;
    private GridView mGridView = null;
    GalleryAdapter mCollagesAdapter = null;
    int mCollageIndex = 0;

    int mCurThunbnailsIndex = 0;
    int mThunbnailsCount = 0;

    private AdapterView.OnItemClickListener mCollagesClickListener = new ThumbnailItemClickListener(this);
    private int CLUM = 3;
    /**
     * Twice the scaled width; it is used for both grid spacings and in the cell-size formula.
     */
    private final int SPACE = AppConfig.scaledWidth8 << 1;


    /**
     * Stores the index for the sheet's click listeners. The edit item is added only when flag is
     * true; the browse item is always added.
     */
    void showActionSheet(int index, boolean flag) {
        mCollageIndex = index;
        ActionSheet sheet = new ActionSheet(this);
        if (flag)
            sheet.addItem(getResources().getText(R.string.cj)
                            .toString(), R.drawable.oj,
                    new OpenEditorClickListener(this));

        sheet.addItem(getResources()
                        .getText(R.string.cg).toString(),
                R.drawable.ol,
                new CollageBrowseClickListener(this));
        sheet.show();

    }

    /**
     * Same as CollageThumbsActivity's browser launch, except "Gallery" is true here.
     */
    void startCollageBroswerActivity(int index) {
        FlurryAgent.logEvent("ClickBrowser");
        Intent intent = new Intent(getApplicationContext(), BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("INDEX", index);
        intent.putExtra("Gallery", true);
        startActivity(intent);
    }


    /**
     * Decision table: with no ".db" file, the sheet is shown without edit. When "Infos" matches
     * the current screen size, the sheet is shown with edit. When the size differs, the sheet is
     * shown without edit and the method returns. A non-empty store without "Infos" goes straight
     * to the browser, and an empty store shows the sheet without edit. Example: stored 1080×1920
     * on a 1080×2160 screen gives no edit item.
     */
    synchronized void startActionSheet(int index) {


        if (mCollagesAdapter != null) {
            ImageInfo iinfo = mCollagesAdapter.getImageInfo(index);

            String path = iinfo.path + ".db";
            boolean flag = new File(path).exists();
            if (!flag) {
                showActionSheet(index, false);
            } else {
                {
                    SettingsStore settingsstore = new SettingsStore(
                            getApplicationContext(), iinfo.path, "Editor");


                    Map<String, String> map = settingsstore
                            .loadAll();
                    if (map.size() != 0) {
                        boolean fflag = false;
                        for (String key : map.keySet()) {
                            if (key.equals("Infos")) {
                                JsonSettings settings = new JsonSettings(
                                        map.get(key));
                                int screenW = settings.getInt("ScreenW");
                                int screenH = settings.getInt("ScreenH");
                                if (screenW == InstaFrameApp.getScreenWidth() && screenH == InstaFrameApp.getScreenHeight())
                                    fflag = true;
                                else {
                                    showActionSheet(index, false);
                                    return;
                                }
                            }
                        }
                        if (fflag) {
                            showActionSheet(index, true);
                        } else {
                            startCollageBroswerActivity(index);
                        }
                    } else {
                        showActionSheet(index, false);
                    }
                }
            }
        }
    }


    /**
     * Applies the same checks as startActionSheet, but each failing case opens the browser. Only a
     * stored screen size equal to the current one opens EditFrameActivity.
     */
    synchronized void startEditorActivity(int index) {
        if (mCollagesAdapter != null) {
            ImageInfo iinfo = mCollagesAdapter.getImageInfo(index);

            String path = iinfo.path + ".db";
            boolean flag = new File(path).exists();
            if (!flag) {
                startCollageBroswerActivity(index);
            } else {
                {
                    SettingsStore settingsstore = new SettingsStore(
                            getApplicationContext(), iinfo.path, "Editor");

                    boolean fflag = false;
                    Map<String, String> map = settingsstore
                            .loadAll();
                    if (map.size() != 0) {
                        for (String key : map.keySet()) {
                            if (key.equals("Infos")) {
                                JsonSettings settings = new JsonSettings(
                                        map.get(key));
                                int screenW = settings.getInt("ScreenW");
                                int screenH = settings.getInt("ScreenH");
                                if (screenW == InstaFrameApp.getScreenWidth() && screenH == InstaFrameApp.getScreenHeight())
                                    fflag = true;
                                else {
                                    startCollageBroswerActivity(index);
                                    return;
                                }
                            }
                        }
                        if (fflag) {
                            Intent intent = new Intent(getApplicationContext(), EditFrameActivity.class);

                            // The editor receives the collage path under "Editor" instead of
                            // selected images.
                            intent.putExtra("Editor", iinfo.path);
                            startActivity(intent);
                        } else {
                            startCollageBroswerActivity(index);
                        }
                    } else {
                        startCollageBroswerActivity(index);
                    }
                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        initGridView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until onStart has run initGridView, so this guards that case.
        if (mCollagesAdapter != null) {
            mCollagesAdapter.reloadImages();
            mCollagesAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Detaches the adapter, then reuses or creates it and sizes square cells as (width - SPACE ×
     * (CLUM - 1)) / CLUM. Example: 1080 px with SPACE 16 gives (1080 - 32) / 3 = 349. The saved
     * selection is clamped to 0 through count - 1, and an empty grid skips setSelection.
     */
    void initGridView() {

        mGridView.setAdapter(null);
        CLUM = 3;
        if (mCollagesAdapter != null) {
            mCollagesAdapter.reloadImages();
        } else {
            mCollagesAdapter = new GalleryAdapter(this, getApplicationContext());

        }
        getResources().getDimensionPixelSize(R.dimen.cq);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setVerticalSpacing(SPACE);
        mGridView.setHorizontalSpacing(SPACE);
        mGridView.setNumColumns(CLUM);
        // Reuses the DisplayMetrics created in onCreate, which runs before onStart.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mImageWidth = (dm.widthPixels - SPACE * (CLUM - 1)) / CLUM;

        mImageHeight = mImageWidth;

        mGridView.setAdapter(mCollagesAdapter);
        mGridView.setOnItemClickListener(mCollagesClickListener);

        mThunbnailsCount = mCollagesAdapter.getCount();
        if (mCurThunbnailsIndex >= mCollagesAdapter.getCount()) {
            mCurThunbnailsIndex = mCollagesAdapter.getCount() - 1;
        }
        if (mCurThunbnailsIndex < 0)
            mCurThunbnailsIndex = 0;
        if (mCollagesAdapter.getCount() > 0) {
            mGridView.setSelection(mCurThunbnailsIndex);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap);

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // initGridView, called from onStart, relies on this lookup.
        mGridView = (GridView) findViewById(R.id.gs);

    }
}
