/*
 * When an animation ends, puts the bitmap shown in one ImageView into another. The source bitmap
 * is passed through Bitmap.createBitmap before being set on the target.
 */
package com.LorreLio.instaframe.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class BitmapCopyAnimatorListener extends AnimatorListenerAdapter {
    private ImageView sourceView;
    private ImageView targetView;

    BitmapCopyAnimatorListener(ImageView sourceView,ImageView targetView){
        this.sourceView=sourceView;
        this.targetView=targetView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Bitmap bitmap=null;
        try {
            // A null drawable or one that is not a BitmapDrawable throws here; the catch leaves
            // bitmap null, so the target view keeps its current image.
            BitmapDrawable drawable=(BitmapDrawable)sourceView.getDrawable();
            bitmap=drawable.getBitmap();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Recycled bitmaps are skipped because creating a bitmap from one, or drawing it, fails.
        if(bitmap != null && !bitmap.isRecycled()){
            Bitmap newBitmap=Bitmap.createBitmap(bitmap);
            targetView.setImageBitmap(newBitmap);
        }
    }
}
