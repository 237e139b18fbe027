/*
 * Per animation frame, moves a button and resizes it by linear interpolation between start and end
 * translation and size. The animator's value is expected to run from 0 to 1.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;
import android.widget.Button;
import android.widget.RelativeLayout;

final class ButtonMorphAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private Button button;
    private float startX;
    private float endX;
    private float startY;
    private float endY;
    private RelativeLayout.LayoutParams layoutParams;
    private int startWidth;
    private int endWidth;
    private int startHeight;
    private int endHeight;

    ButtonMorphAnimatorUpdateListener(Button button, float startX, float endX, float startY, float endY, RelativeLayout.LayoutParams layoutParams,
                                      int startWidth, int endWidth, int startHeight, int endHeight) {
        this.button = button;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.layoutParams=layoutParams;
        this.startWidth=startWidth;
        this.endWidth=endWidth;
        this.startHeight=startHeight;
        this.endHeight=endHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each property is start + value * (end - start); for example at value 0.5 with startX 0
        // and endX 100 the translation is 50.
        float value = (float) animation.getAnimatedValue();
        float x = startX + value * (endX - startX);
        float y = startY + value * (endY - startY);
        button.setTranslationX(x);
        button.setTranslationY(y);
        // The size is cast to int, which drops the fraction; e.g. width 100 to 201 at value 0.5
        // gives 150.5, set as 150.
        layoutParams.width= (int) (startWidth+value*(endWidth-startWidth));
        layoutParams.height= (int) (startHeight+value*(endHeight-startHeight));
        // The same params object is changed and set again each frame, which makes the button lay
        // out with the new size.
        button.setLayoutParams(layoutParams);
    }
}
