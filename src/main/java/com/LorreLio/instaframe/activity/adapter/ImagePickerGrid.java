package com.LorreLio.instaframe.activity.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.GridView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.utils.media.BucketInfo;
import com.caldemex.component.media.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Manager a grid of Image thumbnails
 */
public final class ImagePickerGrid {

    // / The select item reference
    ArrayList selectedItems;

    // / The Thumbnail item grid adapter
    ImageGridAdapter gridAdapter;

    // / The main activity reference
    WeakReference activityRef;

    // / The image album list data source reference
    AlbumListAdapter dataSource;

    // / The predefined grid layout item column size
    private static int columnCount = AppConfig.constantThree;
    /**
     * Used both as the gap between columns and rows and as the amount taken off the width when
     * sizing cells.
     */
    private static int gridSpacing = AppConfig.scaledWidth8;

    // / The GridView instance
    private GridView gridView;

    // / The selection event callback
    ImagePickerSelectionCallback selectionCallback;

    // / the Size of the thumbnail item
    private int itemWidth;
    private int itemHeight;

    /**
     * One listener instance is attached again each time reloadGrid or bindAlbum installs a new
     * adapter.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);


    // / The messaging handler interface
    private MessageHandler handler = new MessageHandler(this, (byte) 0);

    /**
     * Construct an empty picker grid
     */
    public ImagePickerGrid() {
        // The selection survives reloadGrid and bindAlbum: new adapters never clear it, and
        // membership is tested with equals through contains.
        selectedItems = new ArrayList();
    }


    /**
     * Get the count of selected items
     *
     * @return the count of the selected items
     */
    public final int getSelectedCount() {
        return selectedItems.size();
    }


    /**
     * Set the image selection change callback
     *
     * @param callback
     */
    public final void setSelectionCallback(ImagePickerSelectionCallback callback) {
        this.selectionCallback = callback;
    }


    /**
     * Get All of the selected items
     *
     * @return the selected image items
     */
    public final ArrayList getSelectedItems() {
        // This returns the live list, so changes made by the caller change the selection itself.
        return selectedItems;
    }


    /**
     * Check whether an image is selected
     *
     * @param info the image info object
     * @return true of false
     */
    public final boolean isSelected(ImageInfo info) {
        return selectedItems.contains(info);
    }


    /**
     * Bind image list
     *
     * @param dataSource
     */
    public final void setDataSource(AlbumListAdapter dataSource) {
        this.dataSource = dataSource;
    }


    /**
     * Notify Image album is updated
     */
    public final void notifySelectionChanged(boolean success) {
        if (dataSource != null) {
            Log.e("msc", "==========5");
            dataSource.reload(success);
            Log.e("msc", "==========6");
            // Refreshes go through the handler instead of running inline. The handler is bound to
            // the looper of the thread that built this grid, so the grid must be constructed on a
            // thread that has one.
            Message msg = Message.obtain();
            msg.what = 0;
            handler.sendMessage(msg);
        }

        // Message 1 makes the adapter query its images again; see ImageGridAdapter.reload.
        if (gridAdapter != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }


    /**
     * Attach grid view and main activity
     *
     * @param activity
     */
    public final void attachActivity(Activity activity) {

        // Held weakly so the grid does not keep the activity alive. reloadGrid and the adapter's
        // reload read it, so they need the activity to still exist.
        activityRef = new WeakReference(activity);

        gridView = (GridView) activity.findViewById(R.id.gs);

        // Estimate the dimension of the items
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is shared between columns after the gaps are removed, and integer division drops
        // the remainder. For example, 1080 px with a 24 px gap: (1080 - 2*24) / 3 = 344.
        itemWidth = (dm.widthPixels - gridSpacing * (columnCount - 1)) / columnCount;
        itemHeight = itemWidth;

        // Set space among the grid view items
        gridView.setVerticalSpacing(gridSpacing);
        gridView.setHorizontalSpacing(gridSpacing);

        // Set the number of columns
        gridView.setNumColumns(columnCount);

        // attachActivity has to run before reloadGrid or bindAlbum, because both use gridView.
        if (dataSource != null)
            reloadGrid();
    }


    /**
     * Reload thumbnail grid
     */
    public final void reloadGrid() {
        if (dataSource != null) {
            List images = dataSource.getAllImages();

            // Create a grid adapter
            gridAdapter = new ImageGridAdapter(this, images);

            // Estimate the dimension of the items
            int cellWidth = gridView.getWidth();
            // getWidth is 0 until the grid has been laid out, so the display width is used in its
            // place.
            if (cellWidth == 0) {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) activityRef.get()).getWindowManager().getDefaultDisplay().getMetrics(dm);
                cellWidth = dm.widthPixels;
            }

            itemWidth = (cellWidth - gridSpacing * (columnCount - 1)) / columnCount;
            itemHeight = itemWidth;

            // Bind grid adapter for it
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridAdapter.setItemSize(itemWidth, itemHeight);
            gridView.setAdapter(gridAdapter);

            // Set selection
            gridView.setOnItemClickListener(itemClickListener);
        }

    }


    /**
     * Reload the thumbnail grid from an album.
     *
     * @param album The album source
     */
    public final void bindAlbum(BucketInfo album) {
        gridAdapter = new ImageGridAdapter(this, album);

        // Estimate the dimension of the items
        int cellWidth = gridView.getWidth();
        // There is no display fallback here. Before layout the previous itemWidth, from
        // attachActivity or an earlier reload, is kept.
        if (cellWidth != 0) {
            itemWidth = (cellWidth - gridSpacing * (columnCount - 1)) / columnCount;
            itemHeight = itemWidth;
        }

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridAdapter.setItemSize(itemWidth, itemHeight);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(itemClickListener);
    }
}
