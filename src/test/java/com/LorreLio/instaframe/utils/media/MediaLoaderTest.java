package com.LorreLio.instaframe.utils.media;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;

import com.LorreLio.instaframe.f.ImageLibrary;
import com.caldemex.component.ImageLoaderTest;
import com.caldemex.component.media.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Albums and photos from a seeded MediaStore, and the picked photos' trip through an Intent. */
@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String seed(long id, String name, long date, String bucketId, String bucket) throws Exception {
        return SeededMediaStore.seed(context, id, name, date, bucketId, bucket, Color.GRAY);
    }

    @Test
    public void albumsAndPhotosComeNewestFirst() throws Exception {
        SeededMediaStore.install();
        final String old = seed(1, "old.png", 100, "1", "Camera");
        final String newest = seed(2, "newest.png", 300, "1", "Camera");
        final String middle = seed(3, "middle.png", 200, "2", "Screenshots");
        seed(4, "insta.png", 400, "3", "Instagram");

        final List buckets = MediaLoader.loadBuckets(context);
        assertEquals(2, buckets.size());
        assertEquals("Screenshots", ((BucketInfo) buckets.get(0)).bucketName);
        final BucketInfo camera = (BucketInfo) buckets.get(1);
        assertEquals(newest, camera.coverImage.path);
        assertEquals(2, camera.photoCount);

        final List photos = ImageLibrary.getInstance().getImages();
        ImageLibrary.getInstance().reload();
        assertEquals(3, photos.size());
        assertEquals(newest, ((ImageInfo) photos.get(0)).path);
        assertEquals(middle, ((ImageInfo) photos.get(1)).path);
        assertEquals(old, ((ImageInfo) photos.get(2)).path);
    }

    @Test
    public void selectedImagesSurviveAnIntent() throws Exception {
        final ImageInfo info = new ImageInfo(ImageLoaderTest.photo(context, "picked.png", 40, 30, Color.RED));
        info.effect = 3;
        final ArrayList<ImageInfo> picked = new ArrayList<ImageInfo>();
        picked.add(info);
        final Parcel parcel = Parcel.obtain();
        new Intent().putParcelableArrayListExtra("selectedImages", picked).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(ImageInfo.class.getClassLoader());
        final ArrayList<ImageInfo> back = received.getParcelableArrayListExtra("selectedImages");
        assertEquals(picked, back);
        assertEquals(3, back.get(0).effect);
        assertEquals(info.date, back.get(0).date);
    }
}
