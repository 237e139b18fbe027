package com.LorreLio.instaframe.f;

import com.caldemex.component.media.ImageInfo;

/**
 * Indexed read access to images. Indices run from 0 to getCount() minus 1.
 */
public interface ImageSource {
    /**
     * Get the count of the Images.
     */
    int getCount();

    /**
     * Get the ImageInfo of the given index.
     */
    ImageInfo getImage(int index);
}
