/*
 * Decodes a GIF file into a list of timed bitmap frames, shrinking each frame by the request's
 * sample size. A cached resource from the callbacks is returned first if present. It falls back to
 * a single still image through ImageDecoder when the request is low quality, the file exceeds 10
 * MiB, the GIF yields no frames, or reading throws. Errors are reported through onDecodeError
 * before that fallback.
 */
package com.caldemex.component.cache.decode;

import android.graphics.Bitmap;

import com.caldemex.component.codec.GifReader;
import com.caldemex.component.cache.RequestKey;
import com.caldemex.component.cache.ResultHolder;
import com.caldemex.component.cache.resource.BitmapFrame;
import com.caldemex.component.cache.resource.BitmapListResource;
import com.caldemex.component.cache.resource.Resource;
import com.caldemex.component.task.DecodeControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class AnimatedDecoder extends BaseDecoder {
    
    public AnimatedDecoder(RequestKey key, DecodeCallbacks callbacks, Bitmap.Config config) {
        super(key, callbacks, config);
    }

    @Override
    public final Object decode(DecodeControl control) {
        return decodeFrames(control);
    }

    private ResultHolder decodeFrames( final DecodeControl control ) {
        final ResultHolder holder = new ResultHolder();
        if(control.isCancelled()) return holder;

        final RequestKey key = getKey();
        final DecodeCallbacks callbacks = getCallbacks();
        
        Resource resource = callbacks.getCachedResource(key);
        if( resource != null ) {
            holder.setResource(resource);
            return holder;
        }
        
        // The threshold is 10,485,760 bytes; a larger file is decoded as one still image, as are
        // low-quality requests.
        if( key.lowQuality || (10 * 1024 * 1024) > 0 && new File(key.path).length() > (10 * 1024 * 1024) ) {
            return decodeAsImage(control);
        }
        
        control.reportProgress(1);
        
        // Held as a float so the per-frame division below keeps its fraction.
        final float sampleSize = key.sampleSize;
        
        // 处理GIF
        BitmapListResource animResult = null;
        try {
            final InputStream inputStream = new FileInputStream(key.path);
            
            final GifReader gifDecoder = new GifReader();
            gifDecoder.read(inputStream);
            final int nrFrames = gifDecoder.getFrameCount();
            if( nrFrames > 0 ) {
                animResult = new BitmapListResource();
                for( int i = 0 ; i < nrFrames ; i++ ) {
                    Bitmap frame = gifDecoder.getFrame(i);
                    
                    if( sampleSize > 1 ) {
                        // Rounds to nearest: a 101-pixel-wide frame with sample size 2 becomes
                        // (int)(0.5 + 50.5) = 51 pixels.
                        final Bitmap bm = Bitmap.createScaledBitmap(frame,
                                (int)(0.5F + frame.getWidth()/sampleSize),
                                (int)(0.5F + frame.getHeight()/sampleSize), false);
                        // createScaledBitmap can return the source bitmap itself; only a distinct
                        // new bitmap allows the original frame to be recycled.
                        if( bm != null && bm != frame ) {
                            frame.recycle();
                            frame = bm;
                        }
                    }
                    
                    final int delay = gifDecoder.getDelay(i);
                    animResult.addFrame( new BitmapFrame(frame,delay) );
                }
            }
        } catch ( Throwable e ) {
            // Any failure, including running out of memory partway, discards the partial frame
            // list and falls back to a still image.
            callbacks.onDecodeError(e);
            animResult = null;
        }
        
        if( animResult == null ) {
            return decodeAsImage(control);
        }
        
        holder.setResource(animResult);
        return holder;
    }
    
    private ResultHolder decodeAsImage( final DecodeControl control ) {
        final ImageDecoder decoder = new ImageDecoder(getKey(),getCallbacks(),getConfig());
        return decoder.decodeImage(control);
    }

}
