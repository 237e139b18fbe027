package com.caldemex.component.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caldemex.component.image.ImageListener;
import com.caldemex.component.image.ImageLoader;
import com.caldemex.component.image.ImageOptions;

/**
 * An ImageView that loads a picture file off the UI thread, decoded at a sample size fitting the
 * size given by setImageSize, and shows it on the UI thread. A later load or reset drops the
 * earlier one, so a recycled list cell never shows a stale picture.
 */
public class AsyncImageView extends ImageView implements ImageListener {
    private final ImageOptions options = new ImageOptions();
    private ImageOptions loadOptions;
    private String path;

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options.deliverOnMain = true;
    }

    /** Cancels the pending load, if any, and clears the picture. */
    public void resetImage() {
        cancelLoad();
        setImageDrawable(null);
    }

    /** Size the next loads decode for; 0 or less on a side leaves that side free. */
    public void setImageSize(int width, int height) {
        options.width = width;
        options.height = height;
    }

    /** Starts loading the file (or a URL already in the file store); a cached picture shows at once. */
    public void loadImage(String imagePath) {
        cancelLoad();
        path = imagePath;
        loadOptions = (ImageOptions) options.copy();
        final Drawable drawable = ImageLoader.getInstance(getContext()).load(imagePath, this, loadOptions);
        if (drawable != null) {
            path = null;
            show(drawable);
        }
    }

    private void cancelLoad() {
        if (path != null) {
            ImageLoader.getInstance(getContext()).cancel(path, this, loadOptions);
            path = null;
        }
    }

    private void show(Drawable drawable) {
        setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public void onLoaded(String url, Drawable drawable, ImageOptions options) {
        if (url != null && url.equals(path)) {
            path = null;
            show(drawable);
        }
    }

    /** Failures and cancels leave the view as it is (reset already cleared it). */
    @Override
    public void onFailed(String url, ImageOptions options) {
    }

    @Override
    public void onCancelled(String url, ImageOptions options) {
    }
}
