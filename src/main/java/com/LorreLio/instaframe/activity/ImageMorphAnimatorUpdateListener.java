/*
 * Per animation frame, moves an ImageView by linear interpolation between start and end
 * translations and scales it, without changing its layout size. The animator's value is expected
 * to run from 0 to 1.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;
import android.widget.ImageView;

final class ImageMorphAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private ImageView imageView;
    private float startX;
    private float endX;
    private float startY;
    private float endY;
    private int startWidth;
    private int endWidth;
    private int startHeight;
    private int endHeight;

    ImageMorphAnimatorUpdateListener(ImageView imageView, float startX, float endX, float startY, float endY
            , int startWidth, int endWidth, int startHeight, int endHeight) {
        this.imageView = imageView;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.startWidth=startWidth;
        this.endWidth=endWidth;
        this.startHeight=startHeight;
        this.endHeight=endHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float x = startX + value * (endX - startX);
        float y = startY + value * (endY - startY);
        imageView.setTranslationX(x);
        imageView.setTranslationY(y);
        // Scale runs from 1 at value 0 to startWidth/endWidth at value 1; e.g. startWidth 50 and
        // endWidth 100 reach 0.5 at the end.
        imageView.setScaleX(1 + value*((float)startWidth/endWidth-1));
        imageView.setScaleY(1 + value*((float)startHeight/endHeight-1));
    }
}
