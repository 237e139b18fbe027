/*
 * Photo picker screen that takes media buckets from MediaLoader's cached list or loads them when
 * none are cached, then fills an album list and a grid of photos. onCreate loads the data first,
 * then sizes the cells from the screen width and builds the views, showing the first album's
 * photos in the grid. The selection lives in mSelectedImages, which holds no duplicates and is
 * capped by max through checkSelectedCount.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AlbumListAdapter;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.LorreLio.instaframe.utils.media.BucketInfo;
import com.LorreLio.instaframe.utils.media.MediaLoader;
import com.caldemex.component.media.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends NoActionBarActivity {

    /**
     * Grid column count and pixel spacing both come from AppConfig, and are used for the grid and
     * for the cell width in initAlbumUI.
     */
    public static final int CLUM = AppConfig.constantThree;
    public static final int SPACE = AppConfig.scaledWidth8;
    PhotoGridAdapter mAlbumImgAdapter;
    AlbumListAdapter mAlbumListAdapter;
    LayoutInflater mAppLayoutInflater;
    AlbumListAdapter mListAdapter;
    List mListBuckets;
    protected int mImageWidth = 0;
    protected int mImageHeight = 0;
    protected boolean mConfigurationChanged = false;
    /**
     * Created during field initialisation with this activity, then attached to the grid in
     * initAlbumListViews.
     */
    protected AdapterView.OnItemClickListener mGridItemClickListener = new PhotoSelectItemClickListener(this);
    /**
     * Selection limit, where zero or a negative value means unlimited in checkSelectedCount.
     */
    protected int max = 16;
    int mCurListItem = 0;
    protected ArrayList mSelectedImages = new ArrayList();

    private int getAllSelectedCount() {
        return mSelectedImages.size();
    }

    final boolean checkSelectedCount() {
        // For example, with max 16 this returns true at 15 selected and false at 16.
        return max <= 0 || getAllSelectedCount() < max;
    }

    final void addSelected(ImageInfo imageinfo) {
        // The contains check keeps one entry per image, judged by ImageInfo equality.
        if (!mSelectedImages.contains(imageinfo) && mSelectedImages.add(imageinfo)) {
            notifySelectedChanged();
        }
        mSelectedImages.size();
    }

    final void removeSelected(ImageInfo imageinfo) {
        // notifySelectedChanged runs only when an entry was actually removed.
        if (mSelectedImages.remove(imageinfo)) {
            notifySelectedChanged();
        }
        mSelectedImages.size();
    }

    private void notifySelectedChanged() {
    }

    final void initGridView(BucketInfo bucketinfo) {
        GridView gridview = (GridView) findViewById(R.id.gs);
        mAlbumImgAdapter = new PhotoGridAdapter(this, bucketinfo);
        gridview.setAdapter(mAlbumImgAdapter);
    }

    private void initAlbumListViews() {
        // The inflater is fetched lazily from the application context and reused afterwards.
        if (mAppLayoutInflater == null) {
            mAppLayoutInflater = (LayoutInflater) InstaFrameApp.getAppContext()
                    .getSystemService("layout_inflater");
        }

        ListView lvw = (ListView) findViewById(R.id.m_);
        mAlbumListAdapter = new AlbumListAdapter();
        lvw.setAdapter(mAlbumListAdapter);
        lvw.setOnItemClickListener(new AlbumListItemClickListener(this));

        GridView gridview = (GridView) findViewById(R.id.gs);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setVerticalSpacing(SPACE);
        gridview.setHorizontalSpacing(SPACE);
        gridview.setNumColumns(CLUM);
        gridview.setOnItemClickListener(mGridItemClickListener);

        // The first album fills the grid only when the list has at least one entry; otherwise the
        // grid has no adapter.
        if (mAlbumListAdapter.getCount() > 0) {
            BucketInfo bi = (BucketInfo) mAlbumListAdapter.getItem(0);
            initGridView(bi);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.cx);
        initData();
        initAlbumUI();
    }

    void initData() {
        // A null cached list means the buckets have not been loaded yet, so they are loaded here.
        List list = MediaLoader.getBuckets();
        if (list == null) {
            list = MediaLoader.loadBuckets(super.getApplicationContext());
        }
        mListBuckets = list;
    }

    final boolean isSelected(ImageInfo imageinfo) {
        return mSelectedImages.contains(imageinfo);
    }

    void initAlbumUI() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int padding = (int) getResources().getDimension(R.dimen.bo);
        // Integer division truncates, so for example a width of 1080 px, padding of 48 and SPACE
        // of 24 with 3 columns gives (1080 - 48 - 72) / 3 = 320, and the height is set equal for
        // square cells.
        mImageWidth = (metrics.widthPixels - padding - SPACE * CLUM) / CLUM;
        mImageHeight = mImageWidth;
        initAlbumListViews();
    }
}
