/*
 * Gathers every photo from all media buckets into one flat list sorted newest first, shared
 * through a lazily created instance. The private constructor runs reload once; reload empties the
 * list, appends each bucket's photos from MediaLoader using the application context, sorts by date
 * descending and clears the cache map.
 */
package com.LorreLio.instaframe.f;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.media.BucketInfo;
import com.LorreLio.instaframe.utils.media.MediaLoader;
import com.caldemex.component.media.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A library contains all the phone photos. Currently a singleton.
 */
public final class ImageLibrary implements ImageSource {
    private static ImageLibrary instance = null;
    private static Comparator dateComparator = new ImageDateComparator();
    private List images = new ArrayList();
    private Map cache = new HashMap();

    public static ImageLibrary getInstance() {
        if (instance == null)
            instance = new ImageLibrary();
        return instance;
    }

    private ImageLibrary() {
        reload();
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final ImageInfo getImage(int index) {
        return (ImageInfo)this.images.get(index);
    }

    public final List getImages() {
        // Returns the live list itself, so a later reload changes what callers hold, and caller
        // edits change what getImage returns.
        return this.images;
    }

    public final void reload() {
        this.images.clear();
        // The bucket list is used without a null check, so loadBuckets must return a list.
        List buckets = MediaLoader.loadBuckets(InstaFrameApp.getAppContext());
        for (int i = 0; i < buckets.size(); i++) {
            List photos = ((BucketInfo)buckets.get(i)).photos;
            this.images.addAll(photos);
        }
        Collections.sort(images, dateComparator);
        cache.clear();
    }
}
