/*
 * Holds one media bucket's id, display name, cover image, photo list and photo count.
 */
package com.LorreLio.instaframe.utils.media;

import com.caldemex.component.media.ImageInfo;

import java.util.List;

public final class BucketInfo {

	public String bucketName, bucketId;
	public int photoCount;
	public ImageInfo coverImage;
	public List photos;

}
