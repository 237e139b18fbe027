/*
 * Builds one square thumbnail, from an image file or a given bitmap, and shows it once per name in
 * filterNames, with each filter applied. When showHeader is set, row 0 is a header view and filter
 * rows shift down by one, so a list position is one more than the name index. Each row is rendered
 * on demand through GPUImage from a filter file under the assets filters folder. Lookup bitmaps go
 * into a weakly held map keyed by name, so later rows can reuse them until the map is collected.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.image.BitmapUtils;
import com.LorreLio.instaframe.filters.AvcFilter;
import com.LorreLio.instaframe.filters.LutStrengthFilter;
import com.LorreLio.instaframe.utils.AppUtils;
import com.seldezo.extendlibrary.widget.ExtendImage;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class FilterListAdapter extends BaseAdapter {
    /**
     * Edge length in pixels of the square thumbnail and of each row, taken from AppConfig.
     */
    private static final int thumbSize = AppConfig.scaledHeight80;
    /**
     * Holds a map from filter name to decoded lookup bitmap. Only this weak reference points at
     * the map, so it can be collected at any time; it is then rebuilt on the next lookup.
     */
    private WeakReference filterCache;
    Context context;
    private List filterNames = new ArrayList();
    private Bitmap thumbnail;
    /**
     * True when AppState's recommend mode is nonzero. It is read only in the constructors, so
     * later mode changes don't affect an existing adapter.
     */
    private boolean showHeader;

    /**
     * Decodes a downsampled copy of the file, corrects it for EXIF rotation and center-crops it to
     * a square. A null path or a failed extraction falls back to a bundled drawable.
     */
    public FilterListAdapter(Context context, String path) {
        this.context = context;

        if (path != null) {
            int targetWidth = thumbSize;
            int targetHeight = thumbSize;

            int width;
            int height;
            Bitmap temp;
            int scaleFactor;
            int outHeight;
            int outWidth;
            int rotation;
            // Decode image size
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bmOptions);
            outHeight = bmOptions.outHeight;
            outWidth = bmOptions.outWidth;

            // Read the EXIF rotation before decoding, because the bitmap is rotated after decode
            rotation = AppUtils.getExifRotation(path);
            // For 90 or 270 degrees, width and height are swapped so the scale is computed on the
            // image as it will appear.
            if (rotation == 90 || rotation == 270) {
                outHeight = bmOptions.outWidth;
                outWidth = bmOptions.outHeight;
            }

            // Integer division picks the largest whole factor that keeps both sides at least
            // thumbSize. For example, 3000x4000 with thumbSize 80 gives min(37, 50) = 37. The
            // decoder may round a factor that is not a power of two down to one that is.
            scaleFactor = Math.min(outWidth / targetWidth, outHeight / targetHeight);
            // An image smaller than thumbSize on either side gives 0, which is raised to 1 for a
            // full-size decode.
            if (scaleFactor <= 0) {
                scaleFactor = 1;
            }

            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inJustDecodeBounds = false;

            Bitmap bmOri = BitmapFactory.decodeFile(path, bmOptions);

            if (rotation == 90 || rotation == 270) {
                Matrix matrix = new Matrix();
                matrix.preRotate(rotation);
                // bmOptions now holds the sampled size, because the full decode updates outWidth
                // and outHeight. The original is recycled only when a rotated bitmap was produced.
                temp = Bitmap.createBitmap(bmOri, 0, 0, bmOptions.outWidth, bmOptions.outHeight, matrix, true);
                if (temp != null) {

                    bmOri.recycle();
                    bmOri = temp;
                }
            }

            // The size expected after sampling, from the rotation-adjusted dimensions: 3000x4000
            // divided by 37 gives 81x108.
            width = outWidth / scaleFactor;
            height = outHeight / scaleFactor;

            // extractThumbnail scales and center-crops to width by height, and
            // OPTIONS_RECYCLE_INPUT lets it recycle bmOri, so bmOri must not be used after this
            // line.
            temp = ThumbnailUtils.extractThumbnail(bmOri, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            if(temp==null) {
                this.thumbnail = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.cn)).getBitmap();
                return;
            }
            outWidth = temp.getWidth();
            outHeight = temp.getHeight();

            // Crop the thumbnail to a centered square
            if(outWidth!= outHeight) {


                // Keeps the shorter side and offsets by half the difference. For example, 81x108
                // becomes 81x81 starting at y = 13.
                if (outWidth > outHeight) {

                    this.thumbnail = Bitmap.createBitmap(temp, (outWidth - outHeight) / 2, 0, outHeight, outHeight);
                } else {

                    this.thumbnail = Bitmap.createBitmap(temp, 0, (outHeight - outWidth) / 2, outWidth, outWidth);
                }
            }
            else
            {
                this.thumbnail=temp;
            }


            if (this.thumbnail == null) {
                this.thumbnail = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.cn)).getBitmap();
            }
        } else {
            this.thumbnail = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.cn)).getBitmap();
        }

        // The header is shown when AppState's recommend mode is nonzero at construction time.
        this.showHeader = AppState.getRecommendMode() != 0;
    }

    /**
     * Converts the bitmap to RGB_565 through BitmapUtils and takes a thumbSize square thumbnail
     * from it. Flag 2 is ThumbnailUtils.OPTIONS_RECYCLE_INPUT, so extractThumbnail may recycle the
     * bitmap it is given.
     */
    public FilterListAdapter(Bitmap bitmap) {
        // Uses the application context because no context is passed in.
        this.context = InstaFrameApp.getAppContext();
        int dim = thumbSize;
        Bitmap converted = BitmapUtils.convert(bitmap, Bitmap.Config.RGB_565);
        this.thumbnail = ThumbnailUtils.extractThumbnail(converted, dim, dim, 2);
        if (this.thumbnail == null) {
            this.thumbnail = ((BitmapDrawable) this.context.getResources().getDrawable(R.drawable.cn)).getBitmap();
        }

        this.showHeader = AppState.getRecommendMode() != 0;
    }

    public final int getCount() {
        // The count is the number of filters plus one for the header: 10 filters with a header
        // gives 11. A null or empty list gives 0 even when a header is set.
        return this.filterNames != null && this.filterNames.size() > 0 ? (this.showHeader ? this.filterNames.size() + 1 : this.filterNames.size()) : 0;
    }

    public final Object getItem(int i) {
        // With the header shown, positions shift down by one, so position 0 returns null, like any
        // out-of-range index.
        return this.filterNames != null && (this.showHeader ? i - 1 : i) >= 0 && (this.showHeader ? i - 1 : i) < this.filterNames.size() ? (String) this.filterNames.get(this.showHeader ? i - 1 : i) : null;
    }

    public final long getItemId(int i) {
        // Returns the header-shifted index as the id, or 0 past the end of the list. With the
        // header shown, position 0 yields -1.
        return this.filterNames != null && (this.showHeader ? i - 1 : i) < this.filterNames.size() ? (long) (this.showHeader ? i - 1 : i) : 0L;
    }

    /**
     * Every filter row gets its filtered image, whether the view is new or recycled, and has its
     * size reset.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView itemView;

        if (this.showHeader) {
            // The header is rebuilt on every call instead of recycled, and its click listener gets
            // the text read back from the view.
            if (position == 0) {
                ExtendImage headerView = new ExtendImage(this.context);
                headerView.setData(this.context.getResources().getString(R.string.ef));
                String headerData = headerView.getData();
                headerView.setLayoutParams(new AbsListView.LayoutParams(AppConfig.scaledHeight80, AppConfig.scaledHeight80));
                headerView.setOnClickListener(new BorderRecommendClickListener(this, headerData));
                return headerView;
            }

            // From here on, position is an index into filterNames.
            --position;
        }

        // A recycled header ExtendImage is not reused as a filter row, so a new ImageView is made
        // in its place.
        if (convertView == null || convertView instanceof ExtendImage) {
            itemView = new ImageView(this.context);
        } else {
            itemView = (ImageView) convertView;
        }
        // Filtering runs synchronously on each call, starting from the shared thumbnail.
        itemView.setImageBitmap(this.getFilteredBitmap(position, this.thumbnail));

        itemView.setLayoutParams(new AbsListView.LayoutParams(AppConfig.scaledHeight80, AppConfig.scaledHeight80));
        return itemView;
    }

    /**
     * Stores the caller's list reference itself, then redraws every row.
     */
    public final void setFilterNames(List filterNames) {
        this.filterNames = filterNames;
        this.notifyDataSetChanged();
    }

    /**
     * Returns null when index is past the list. Otherwise it opens the named file under
     * assets/filters, picks a filter class by file extension and renders source through GPUImage.
     */
    public final Bitmap getFilteredBitmap(int index, Bitmap source) {
        Bitmap result = null;
        if (this.filterNames != null && index < this.filterNames.size()) {
            String filterName = (String) this.filterNames.get(index);
            InputStream stream = null;

            // An open failure is printed and leaves stream null.
            try {
                stream = this.context.getAssets().open("filters/" + filterName);
            } catch (IOException e) {
                e.printStackTrace();
            }

            GPUImage gpuImage = new GPUImage(this.context);
            GPUImageFilter filter;
            // Names ending in .avc load into AvcFilter from the stream. Every other name is
            // decoded as a lookup bitmap for LutStrengthFilter.
            if (filterName.endsWith(".avc")) {
                AvcFilter avcFilter = new AvcFilter();
                filter = avcFilter;
                avcFilter.load(stream);
            } else {
                LutStrengthFilter lutFilter = new LutStrengthFilter();
                filter = lutFilter;
                // Lookup bitmaps are cached weakly by filter name
                if (this.filterCache != null) {
                    Map cache = (Map) this.filterCache.get();
                    if (cache != null) {
                        Bitmap filterBitmap = (Bitmap) cache.get(filterName);
                        if (filterBitmap != null) {
                            lutFilter.setBitmap(filterBitmap);
                        } else {
                            Bitmap decoded = BitmapFactory.decodeStream(stream);
                            cache.put(filterName, decoded);
                            // The same map is wrapped in a new WeakReference. Nothing else holds
                            // it, so it stays collectable.
                            this.filterCache = new WeakReference(cache);
                            lutFilter.setBitmap(decoded);
                        }
                    } else {
                        Bitmap decoded = BitmapFactory.decodeStream(stream);
                        // Reached when the earlier map has been collected; the new map starts with
                        // only this filter.
                        Map newCache = new HashMap();
                        newCache.put(filterName, decoded);
                        this.filterCache = new WeakReference(newCache);
                        lutFilter.setBitmap(decoded);
                    }
                } else {
                    Bitmap decoded = BitmapFactory.decodeStream(stream);
                    // The first lookup creates the map with only this filter.
                    Map newCache = new HashMap();
                    newCache.put(filterName, decoded);
                    this.filterCache = new WeakReference(newCache);
                    lutFilter.setBitmap(decoded);
                }

            }

            // The filter and image are set before getBitmapWithFilterApplied, which returns the
            // rendered result.
            gpuImage.setFilter(filter);
            gpuImage.setImage(source);
            result = gpuImage.getBitmapWithFilterApplied();
        }

        return result;
    }

    public final boolean getShowHeader() {
        return this.showHeader;
    }

    /**
     * Takes an index into filterNames without the header shift. An empty list or an index past the
     * end gives an empty string.
     */
    public final String getFilterName(int i) {
        return this.filterNames.size() == 0 ? "" : (i < this.filterNames.size() ? (String) this.filterNames.get(i) : "");
    }
}
