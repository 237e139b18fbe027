/*
 * Builds image-folder listings from the Android MediaStore external images table. loadBuckets and
 * loadPictureBuckets make one grouped query to get a single cover row per bucket and drop some
 * buckets by name. They then call getBucketImages for each kept bucket, which goes through
 * queryImages and fillImages to turn rows into ImageInfo objects. Both load methods store their
 * result in the shared cachedBuckets, which getBuckets returns, loading first when the cache is
 * empty. Every query also raises the shared maxDateModified to the largest DATE_MODIFIED it reads.
 */
package com.LorreLio.instaframe.utils.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.caldemex.component.media.ImageInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MediaLoader {
	
	
	/**
	 * Projection for the grouped bucket query; the MAX(_ID) column takes the highest image id in
	 * each bucket, and the remaining columns supply the cover row's path, date and orientation.
	 */
	private static final String[] bucketColumns = new String[]{
		  MediaStore.Images.Media.BUCKET_ID,
		  MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
		  "MAX(" + MediaStore.Images.Media._ID + ") as "+MediaStore.Images.Media._ID,
		  MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA,
		  MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION};

	/**
	 * Projection for per-image queries, chosen once in the static block from the running API
	 * level.
	 */
	private static String[] imageColumns;
	/**
	 * Shared cache that getBuckets returns; it starts as an empty list and is replaced by
	 * whichever load method finishes its cover pass last.
	 */
	private static List cachedBuckets;
	/**
	 * Largest DATE_MODIFIED seen by any query since the class loaded; it only ever grows.
	 */
	private static long maxDateModified = 0;
	static {
		String[] columns = { MediaStore.Images.ImageColumns.DATA };
		String[] countColumn = { "count( " + MediaStore.Images.Media.DATA + ") as count" };
	}
	private static SimpleDateFormat dateFormat = new SimpleDateFormat();
	static {
		new HashMap();
		new HashMap();
		dateFormat.applyPattern("yyyy-MM-dd:HH:mm:ss:SSS");
		// MediaStore's WIDTH column exists from API 16 (JELLY_BEAN) on, so older devices get the
		// projection without it, and fillImages is told by the same check whether to look it up.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
			imageColumns = new String[] { MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.DATE_MODIFIED,
					MediaStore.Images.Media.ORIENTATION,
					MediaStore.Images.Media.SIZE,
					MediaStore.Images.Media.WIDTH };
		}else{
			imageColumns = new String[] { MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.DATE_MODIFIED,
					MediaStore.Images.Media.ORIENTATION,
					MediaStore.Images.Media.SIZE };
		}
		
		cachedBuckets = new ArrayList();
	}

	
	

	
	/**
	 * Returns every image in one bucket, matched by id through a bound "?" argument, in the order
	 * and with the filters applied by queryImages and fillImages.
	 */
	public static List getBucketImages(Context context, String bucketId){
		String bucketSelection = MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
		return queryImages(context, bucketSelection, new String[] { bucketId });
	}
	
	/**
	 * Queries with the given selection, highest _ID first, and fills a new list; any exception is
	 * swallowed, so the caller gets an empty or partial list instead of an error, and the cursor
	 * is closed in every case.
	 */
	private static List queryImages(Context context, String selection, String[] selectionArgs){
		List queriedImages = new ArrayList();
		
		Cursor cursor = null;
		try {
			Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			cursor = context.getContentResolver().query(contentUri, imageColumns, selection, selectionArgs,
					MediaStore.Images.Media._ID + " DESC");

			fillImages(cursor, queriedImages, Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN);
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return queriedImages;
	}
	
	
	/**
	 * Reads up to the first 10 bytes and checks for the "GIF" signature that GIF files start with;
	 * a file shorter than 3 bytes leaves zeros in the buffer and so returns false.
	 */
	private static boolean isGif(File file) throws IOException {    
	    RandomAccessFile raf = new RandomAccessFile(file, "r");    
	    byte[] bytes = new byte[10];    
	    raf.read(bytes);    
	    if(bytes[0]=='G' && bytes[1]=='I' && bytes[2]=='F'){    
	        raf.close();    
	        return true;    
	    }else{    
	        raf.close();    
	        return false;    
	    }    
	}

	
	
	/**
	 * Walks every cursor row and adds an ImageInfo for each path that exists, is not a GIF and
	 * that ImageInfo accepts; column indexes are looked up once before the loop.
	 */
	private static void fillImages(Cursor cursor, List images, boolean showWidth){
		if (cursor.getCount() > 0) {
			int dataIdx =  cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
			int orientationIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
			int dateModifiedIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED);
			int idWidth = 0;
			if(showWidth){
				idWidth = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
			}
			
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			while (cursor.moveToNext()) {
				String path = cursor.getString(dataIdx);
				long dateModified = cursor.getLong(dateModifiedIdx);
				// This runs before the skip checks, so rows later dropped for a missing file or a
				// GIF still raise maxDateModified.
				if (maxDateModified < dateModified) {
					maxDateModified = dateModified;
				}
				if(showWidth){
					cursor.getInt(idWidth);
				}
				if(path == null || !new File(path).exists()){
					 continue;
				}
				
				// If the GIF check itself throws, the error is ignored and the file still goes on
				// to ImageInfo.
				try {
					   if(isGif(new File(path))){
					    continue;    
					   }    
				} catch (Exception e) {
				}
				
				ImageInfo imageInfo = null;
				try {
					imageInfo = new ImageInfo(path);
				} catch (ImageInfo.InvalidImageException e) {
					e.printStackTrace();
				}
				// A file that ImageInfo rejects leaves imageInfo null, so that row is left out of
				// the list.
				if(imageInfo != null){
					imageInfo.path = path;
					imageInfo.date = imageInfo.dateModified = cursor.getLong(dateModifiedIdx);
					imageInfo.orientation = cursor.getInt(orientationIdx);
					images.add(imageInfo);
				}
			}
		}
	}
		
	private static boolean isEmpty(String str){
		return str==null || str.length()==0;
	}

	/**
	 * Loads lazily: the first call sees the empty list from the static block and runs loadBuckets;
	 * if a load finds no buckets, each later call queries again.
	 */
	public static List getBuckets(){
		if (cachedBuckets == null || cachedBuckets.size() == 0) {
			loadBuckets(InstaFrameApp.getAppContext());
		}
		return cachedBuckets;
	}
	
	/**
	 * Makes a two-pass scan: first one cover row per bucket from the grouped query, then one image
	 * query per kept bucket to fill photos and photoCount.
	 */
	public static List loadBuckets(Context context){
		List brusher = new ArrayList();
		Cursor cursor = null;
		try {
			// the selection closes the WHERE clause early so rows are grouped by the first column (bucket id)
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					bucketColumns, MediaStore.Images.Media.SIZE + ">0) GROUP BY (1", null,
					MediaStore.Images.Media._ID + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					
					String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
					String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					// Rows with no bucket id or name are skipped, as are buckets whose name
					// contains any of the listed substrings or AppConfig.frameUrl; the match is
					// case-sensitive.
					if(isEmpty(bucketId) || isEmpty(bucketName)){
						continue;
					}else if(bucketName.contains("instaframe") || bucketName.contains(AppConfig.frameUrl) || bucketName.contains("Instagram") || bucketName.contains("photowonder")
							|| bucketName.contains("aviary") || bucketName.contains("Fotor") || bucketName.contains("UPhoto")){
						continue;
					}
					
					BucketInfo bucket = new BucketInfo();
					bucket.bucketName = bucketName;
					bucket.bucketId = bucketId;
					if(!brusher.contains(bucket)){
						String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						
						// Unlike fillImages, a GIF cover or a cover whose check throws drops the
						// whole bucket, not just one image.
						try {
							   if(isGif(new File(data))){
							    continue;    
							   }    
						} catch (Exception e) {
						    continue;    
						}
						
						long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
						long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
						
						// A cover that ImageInfo rejects skips this bucket and the scan goes on.
						try {
							bucket.coverImage = new ImageInfo(data);
						} catch (ImageInfo.InvalidImageException e) {
							continue;
						}
						bucket.coverImage.path = data;
						bucket.coverImage.id = id;
						bucket.coverImage.dateModified = dateModified;
						
						if (maxDateModified < dateModified) {
							maxDateModified = dateModified;
						}
						bucket.coverImage.orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
						brusher.add(bucket);
					}
					
				}
				// The cache is set before the photo pass, so it holds the same bucket objects that
				// the loop below then fills with photos.
				cachedBuckets = brusher;
				
				
			   
				// photoCount counts only images that passed the fillImages filters, so it can be
				// lower than the number of MediaStore rows in the bucket.
				for (int i = 0; i < brusher.size(); i++) {
					 BucketInfo bucket = (BucketInfo) brusher.get(i);
					    bucket.photos = getBucketImages(context, bucket.bucketId);
					    bucket.photoCount =  bucket.photos.size();
				}
			 
			}
			 
		} catch (Exception e) {
			// Any failure ends the scan; the buckets collected so far are still returned, and
			// cachedBuckets is left pointing at whatever it was last set to.
			System.out.println("LQ --- \u5f02\u5e38");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return brusher;
	}
	
	/**
	 * Runs the same query, filters and two passes as loadBuckets, and also replaces cachedBuckets
	 * with its own result.
	 */
	public static List loadPictureBuckets(Context context){
		List brusher = new ArrayList();
		Cursor cursor = null;
		try {
			// the selection closes the WHERE clause early so rows are grouped by the first column (bucket id)
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					bucketColumns, MediaStore.Images.Media.SIZE + ">0) GROUP BY (1", null,
					MediaStore.Images.Media._ID + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					
					String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
					String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					if(isEmpty(bucketId) || isEmpty(bucketName)){
						continue;
					}else if(bucketName.contains("instaframe") || bucketName.contains(AppConfig.frameUrl) || bucketName.contains("Instagram") || bucketName.contains("photowonder")
							|| bucketName.contains("aviary") || bucketName.contains("Fotor") || bucketName.contains("UPhoto")){
						continue;
					}
					
					BucketInfo bucket = new BucketInfo();
					bucket.bucketName = bucketName;
					bucket.bucketId = bucketId;
					if(!brusher.contains(bucket)){
						String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						
						try {
							   if(isGif(new File(data))){
							    continue;    
							   }    
						} catch (Exception e) {
						    continue;    
						}
						
						long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
						long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
						
						try {
							bucket.coverImage = new ImageInfo(data);
						} catch (ImageInfo.InvalidImageException e) {
							continue;
						}
						bucket.coverImage.path = data;
						bucket.coverImage.id = id;
						bucket.coverImage.dateModified = dateModified;
						
						if (maxDateModified < dateModified) {
							maxDateModified = dateModified;
						}
						bucket.coverImage.orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
						brusher.add(bucket);
					}
					
				}
				cachedBuckets = brusher;
				
				
			   
				for (int i = 0; i < brusher.size(); i++) {
					 BucketInfo bucket = (BucketInfo) brusher.get(i);
						 bucket.photos = getBucketImages(context, bucket.bucketId);
						    bucket.photoCount =  bucket.photos.size(); 
				}
			 
			}
			 
		} catch (Exception e) {
			System.out.println("LQ --- \u5f02\u5e38");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return brusher;
	}
}
