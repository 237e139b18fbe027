package com.LorreLio.instaframe.activity;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.utils.NoActionBarActivity;

import java.lang.ref.WeakReference;

/**
 * The earlier save screen, whose steps live in SaveProcessCallback, SaveActivityDoneRunnable,
 * ShareTransitionRunnable and the listeners they chain. Nothing in the app starts it any more
 * (AdsSaveActivity and NewSaveActivity took its place); it holds the views and the moves those
 * steps use.
 */
public class SaveActivity extends NoActionBarActivity {
    static WeakReference mParentActivity = null;
    static CallbackSetter saveCallback = null;

    Handler mHandler;
    String mImgPath;
    long mDurationMove = 500;
    TimeInterpolator mInterpolator = new DecelerateInterpolator();
    ImageView mImgProcess, mImgDone, mImgSaveWhite, mImgSaveMiddle, mImgSaveInShare, mImgAdIconFinal, mImgAdCoverFinal;
    TextView mTextSaveWhite, mTextSaveShare, mTextNext, mTitleFinal;
    View mHome, mTitleBg;
    Button mBtnActionFinal;
    RelativeLayout mLayoutMiddle, mLayoutShare, mLayoutUp, mLayoutBackground, mLayoutAnimation;
    LinearLayout mLayoutAdChoice;
    AspectRatioLayout mLayoutAd;

    void doFinish() {
        finish();
        if (mParentActivity != null && mParentActivity.get() != null) {
            ((Activity) mParentActivity.get()).finish();
        }
    }

    /** Asks the editor to write the file; SaveProcessCallback hears when it is done. */
    void doSave() {
        if (saveCallback != null) {
            saveCallback.setCallback(new SaveProcessCallback(this));
        }
    }

    /** Slides the ad layout up from below into place. */
    void upAnimation(Animator.AnimatorListener listener) {
        start(ValueAnimator.ofFloat(mLayoutUp.getHeight(), 0), new UpLayoutSlideListener(this), listener);
    }

    /** Slides the middle layout up out of view. */
    void middleAnimation(Animator.AnimatorListener listener) {
        start(ValueAnimator.ofFloat(0, mLayoutMiddle.getHeight()), new MiddleLayoutSlideListener(this), listener);
    }

    /** Fades in the final title, showing the ad's title text, together with its background. */
    void startTitleAnimation(TextView source, TextView target) {
        target.setText(source.getText());
        start(ValueAnimator.ofFloat(0, 1), new TitleAlphaListener(this, target), null);
    }

    void startChoiceAnimation(LinearLayout choice) {
        start(ValueAnimator.ofFloat(0, 1), new LayoutAlphaListener(choice), null);
    }

    /** Moves the helper button from the ad's button to the final one, resizing it on the way. */
    void startBtnAnimation(Button source, Button target, Button mover, Animator.AnimatorListener listener) {
        int[] from = new int[2];
        int[] to = new int[2];
        source.getLocationInWindow(from);
        target.getLocationInWindow(to);
        start(ValueAnimator.ofFloat(0, 1), new ButtonMorphAnimatorUpdateListener(mover, from[0], to[0], from[1], to[1],
                (RelativeLayout.LayoutParams) mover.getLayoutParams(), source.getWidth(), target.getWidth(),
                source.getHeight(), target.getHeight()), listener);
    }

    /** Moves a copy of the ad's image onto the final image view, which takes the bitmap at the end. */
    void startImgAnimation(ImageView source, ImageView target, ImageView mover, ImageView.ScaleType scaleType) {
        int[] from = new int[2];
        int[] to = new int[2];
        source.getLocationInWindow(from);
        target.getLocationInWindow(to);
        mover.setScaleType(scaleType);
        mover.setImageDrawable(source.getDrawable());
        start(ValueAnimator.ofFloat(0, 1), new ImageMorphAnimatorUpdateListener(mover, from[0], to[0], from[1], to[1],
                source.getWidth(), target.getWidth(), source.getHeight(), target.getHeight()),
                new BitmapCopyAnimatorListener(source, target));
    }

    private void start(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener update, Animator.AnimatorListener listener) {
        animator.addUpdateListener(update);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(mDurationMove).setInterpolator(mInterpolator);
        animator.start();
    }

    /** The ad area: its height follows its width by the ad cover's aspect ratio. */
    public static final class AspectRatioLayout extends FrameLayout {
        private float ratio;

        public AspectRatioLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setAspectRatio(float ratio) {
            this.ratio = ratio;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (ratio > 0) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
