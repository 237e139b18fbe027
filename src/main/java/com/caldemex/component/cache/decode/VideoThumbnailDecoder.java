/*
 * Produces a thumbnail bitmap for a video file. After the shared cached-resource check it asks
 * ThumbnailUtils for a mini-kind thumbnail on API 8 and later. If that yields nothing, it finds
 * the file in the external MediaStore video table by path and fetches the mini thumbnail for the
 * first matching row. Errors from either step go to onDecodeError, and a cancellation noticed
 * after decoding recycles the bitmap.
 */
package com.caldemex.component.cache.decode;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.caldemex.component.cache.RequestKey;
import com.caldemex.component.cache.ResultHolder;
import com.caldemex.component.cache.resource.BitmapResource;
import com.caldemex.component.cache.resource.Resource;
import com.caldemex.component.task.DecodeControl;
import com.LorreLio.instaframe.utils.AppUtils;

import java.io.File;

public final class VideoThumbnailDecoder extends BaseDecoder {
    
    /**
     * Columns requested from MediaStore; only the row id is read back.
     */
    private static final String[] PROJECTION = new String[] { "DISTINCT _id", MediaStore.Video.Media.DATA };
    
    private final Context context;

    public VideoThumbnailDecoder(Context context, RequestKey key, DecodeCallbacks callbacks) {
        // No bitmap config is passed because the platform returns thumbnails already decoded.
        super(key, callbacks, null);
        AppUtils.checkArgument(context != null);
        this.context = context;
    }

    @Override
    public final Object decode(DecodeControl control) {
        return decodeVideoThumbnail(control);
    }
    
    private ResultHolder decodeVideoThumbnail( final DecodeControl control ) {
        final ResultHolder holder = new ResultHolder();
        if(control.isCancelled()) return holder;
        
        final RequestKey key = getKey();
        final DecodeCallbacks callbacks = getCallbacks();
        
        Resource resource = callbacks.getCachedResource(key);
        if( resource != null ) {
            holder.setResource(resource);
            return holder;
        }
        
        control.reportProgress(1);
        
        Bitmap bitmap = null;
        try {
            bitmap = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? null :
                ThumbnailUtils.createVideoThumbnail(key.path, MediaStore.Video.Thumbnails.MINI_KIND);
            
            // Also reached on older platforms, where the first step is skipped and bitmap starts
            // null.
            if( bitmap == null ) bitmap = loadFromMediaStore(key.path);
        } catch ( Throwable e ) {
            callbacks.onDecodeError(e);
        }
        
        if( bitmap == null ) return holder;
        
        if( control.isCancelled() ) {
            bitmap.recycle();
            return holder;
        }
        
        resource = new BitmapResource(bitmap);
        holder.setResource(resource);
        return holder;
    }

    private Bitmap loadFromMediaStore(final String filePath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) return null;
        
        Cursor cursor = null;
        
        try {
            // 去掉 file:// 前缀并补全开头的分隔符，路径中的单引号需转义
            final String condition = MediaStore.Video.Media.DATA + "='"
                                   + (TextUtils.isEmpty(filePath) ? null : ((filePath.startsWith("file://") ? filePath.substring(7) : filePath).startsWith(File.separator) ? "" : File.separator) + (filePath.startsWith("file://") ? filePath.substring(7) : filePath).replace("\'","\'\'"))
                                   + "' COLLATE NOCASE";
            
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, condition, null, null);
            
            // Only the first matching row is used; its id selects the thumbnail.
            if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                final long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                
                return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), imageId, MediaStore.Video.Thumbnails.MINI_KIND, null);
            }
            
        } finally {
            // The cursor is closed on every exit, including the return with the thumbnail.
            if(cursor != null) cursor.close();
        }
        
        return null;
    }
}
