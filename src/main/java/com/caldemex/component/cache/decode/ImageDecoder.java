/*
 * Decodes a still image through a fixed chain of fallbacks. A cached resource is returned first.
 * Next, a decode buffer from the callbacks is decoded if it holds valid bytes for the key.
 * Otherwise the file is decoded at the key's sample size and rotated per EXIF, and sampled results
 * are stored as JPEG bytes for later buffer hits. Cancellation is checked between steps and
 * discards any bitmap already made.
 */
package com.caldemex.component.cache.decode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.os.Build;

import com.caldemex.component.codec.BitmapLoader;
import com.caldemex.component.cache.RequestKey;
import com.caldemex.component.cache.ResultHolder;
import com.caldemex.component.cache.resource.BitmapResource;
import com.caldemex.component.cache.resource.Resource;
import com.caldemex.component.image.common.ImageSize;
import com.caldemex.component.task.DecodeControl;

import java.io.ByteArrayOutputStream;

public final class ImageDecoder extends BaseDecoder {
    
    public ImageDecoder(RequestKey key, DecodeCallbacks callbacks, Bitmap.Config config) {
        super(key, callbacks, config);
    }

    @Override
    public final Object decode(DecodeControl control) {
        return decodeImage(control);
    }

    public final ResultHolder decodeImage(final DecodeControl control) {
        final ResultHolder holder = new ResultHolder();
        if( control.isCancelled() ) return holder;
        
        final RequestKey key = getKey();
        final DecodeCallbacks callbacks = getCallbacks();
        
        Resource resource = callbacks.getCachedResource(key);
        if( resource != null ) {
            holder.setResource(resource);
            return holder;
        }
        
        control.reportProgress(1);
        
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = getConfig();
        
        // The buffer is released in the finally block on every exit from the try, including the
        // early return on cancellation and the successful return.
        final ImageSize decodeSize = callbacks.getDecodeSize();
        try {
            final boolean hittingCache = callbacks.isCachedSizeValid(key,decodeSize);
            
            if( control.isCancelled() ) return holder;
            
            if( hittingCache ) {
                
                // Decodes only the valid slice of the buffer, from offset for length bytes.
                final Bitmap bitmap = BitmapLoader.decodeBitmap(control,decodeSize.data,decodeSize.offset,decodeSize.length,options);
                if( bitmap != null ) {
                    resource = new BitmapResource(bitmap);
                    holder.setResource(resource);
                    return holder;
                }
            }
        } catch ( Throwable e ) {
            // A failure here is reported but not fatal; decoding falls through to the file.
            callbacks.onDecodeError(e);
            
        } finally {
            callbacks.releaseDecodeSize(decodeSize);
        }
        
        final String originalPath = key.path;
        
        // Sample size 1 decodes at full size; e.g. 4 gives about a quarter of the width and
        // height.
        options.inSampleSize = key.sampleSize;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapLoader.decodeFile(control,originalPath,options);
        } catch ( Throwable e ) {
            callbacks.onDecodeError(e);
        }
        
        if( bitmap == null ) return holder;
        
        if( control.isCancelled() ) {
            bitmap.recycle();
            return holder;
        }
        
        bitmap = applyExifRotation(bitmap,originalPath);
        
        // Only subsampled results are written back, as quality-90 JPEG bytes gathered in a stream
        // that starts at 64 KiB; full-size decodes are not stored.
        if( key.sampleSize > 1 ) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(64 * 1024);
            bitmap.compress(Bitmap.CompressFormat.JPEG,90,baos);
            final byte[] imageBytes = baos.toByteArray();
            
            if( control.isCancelled() ) {
                bitmap.recycle();
                return holder;
            }
            
            callbacks.putCachedBytes(key,imageBytes);
        }
        
        resource = new BitmapResource(bitmap);
        holder.setResource(resource);
        return holder;
    }

    @SuppressLint("InlinedApi")
    private Bitmap applyExifRotation(final Bitmap image, final String originalPath) {
        // Returns the input unchanged when there is nothing to read or the platform predates
        // ExifInterface.
        if( image == null || originalPath == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR ) return image; // BAIL

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(originalPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if(exif == null) return image;
        
        int rotationInDegrees = 0;
        // Only the three pure rotations are mapped; every other orientation, including undefined,
        // leaves rotation at 0 and the image untouched.
        final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
        switch(orientation){
        case ExifInterface.ORIENTATION_ROTATE_90 : rotationInDegrees = 90; break;
        case ExifInterface.ORIENTATION_ROTATE_180 : rotationInDegrees = 180; break;
        case ExifInterface.ORIENTATION_ROTATE_270 : rotationInDegrees = 270; break;
        }
        return rotateBitmap(image,rotationInDegrees);
    }
    
    private Bitmap rotateBitmap(Bitmap image, int rotationInDegrees) {
        rotationInDegrees %= 360;
        if( rotationInDegrees != 0 ) {
            // Quarter turns swap the sides: a 400x300 image turned 90 degrees needs a 300x400
            // target.
            final boolean switchWH = (rotationInDegrees > 45 && rotationInDegrees < 135) || (rotationInDegrees > 225 && rotationInDegrees < 315);
            
            final int newWidth = switchWH ? image.getHeight() : image.getWidth();
            final int newHeight = switchWH ? image.getWidth() : image.getHeight();
            Bitmap b = null;
            try {
                b = Bitmap.createBitmap(newWidth,newHeight,getConfig());
            } catch (Throwable e) {
            }
            // A failed allocation leaves b null, and the unrotated image is returned.
            if( b == null || b == image ) return image;
            
            final Canvas canvas = new Canvas(b);
            // Centres the source in the target: for 400x300 into 300x400, deltaX is -50 and deltaY
            // is 50, so rotating about the source centre fills the target exactly.
            final int deltaX = (newWidth - image.getWidth()) / 2;
            final int deltaY = (newHeight - image.getHeight()) / 2;
            if( deltaX != 0 || deltaY != 0 ) canvas.translate(deltaX,deltaY);
            canvas.rotate(rotationInDegrees,image.getWidth()/2,image.getHeight()/2);
            canvas.drawBitmap(image,0,0,null);
            // The source is recycled once drawn, so callers must use only the returned bitmap.
            image.recycle();
            image = b;
        }
        return image;
    }
}
