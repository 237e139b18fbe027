/*
 * Lists the images found under one fixed folder on external storage, sorted newest first, for
 * display through ImageSource. The shared instance is built on the first getInstance call and
 * filled by reload; later calls reuse it, so reload must run again to pick up new files.
 */
package com.LorreLio.instaframe.f;

import android.content.Context;
import android.os.Environment;

import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.utils.AppUtils;
import com.caldemex.component.media.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class DeviceImages implements ImageSource {
    private static DeviceImages instance = null;
    /**
     * Computed once when the class loads, from the external storage root and AppConfig.frameUrl.
     */
    private static String appDir = (Environment.getExternalStorageDirectory() + "/" + AppConfig.frameUrl + "/");
    private static Comparator dateComparator = new MediaDateComparator();
    private List images = new ArrayList();

    public static DeviceImages getInstance(Context context) {
        if (instance == null)
            instance = new DeviceImages(context);
        return instance;
    }

    public DeviceImages(Context context) {
        new HashMap();
        reload(context);
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final ImageInfo getImage(int index) {
        return (ImageInfo)images.get(index);
    }

    public final void reload(Context context) {
        this.images.clear();
        // The selection string embeds a GROUP BY on _data rather than a plain filter; a null
        // result leaves the list empty.
        List photos = AppUtils.queryImagesInDir(context.getApplicationContext(), "1=1 )GROUP BY (_data", appDir);
        if (photos != null)
            this.images.addAll(photos);
        Collections.sort(images, dateComparator);
    }
}
