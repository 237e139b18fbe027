/*
 * Draws a translucent white stripe with diagonal gradient bands that slides left to right across
 * its bounds, driven by the drawable level. onBoundsChange sizes the stripe and builds its shader,
 * onLevelChange turns the level into an offset from 0 to 1 or into -1 for hidden, and draw
 * translates a rectangle by that offset. As a Drawable.Callback it passes child invalidate and
 * schedule requests on to its own callback.
 */
package com.LorreLio.instaframe.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A drawable that sweeps a shine across its bounds as its level changes.
 */
public class ShinyDrawable extends Drawable implements Drawable.Callback{
    private static final Interpolator INTERPLOATOR = new AccelerateDecelerateInterpolator();
    private static final int DURATION = 3000;
    private static final int MAX_LEVEL = 10000;
	/**
	 * Levels below this run the sweep, which covers about the first 13% of the standard 0 to 10000
	 * level range.
	 */
	private static final int RANGE = 1333;

	/**
	 * A value from 0 to 1 while sweeping; -1 hides the stripe.
	 */
	private float mCurrentOffset = 0.0f;
	private float mShineOffset=0.0f;
	private Paint mPaint;
    private LinearGradient mGradient;

    public ShinyDrawable() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
	public void setBounds(Rect bounds)
	{
        super.setBounds(bounds);
    }

    @Override
	protected void onBoundsChange(Rect bounds)
	{
        super.onBoundsChange(bounds);
        // The stripe is twice the bounds height wide: a height of 50 gives a 100 px stripe.
        mShineOffset = 2 * bounds.height();

        final int shineColor = 0xA0FFFFFF;
        final int shadeColor = 0x00FFFFFF;
        final int[] colors = new int[] { shadeColor, shadeColor, shineColor, shadeColor, shadeColor };
        // Null positions space the five colours evenly, so the shine sits at the middle stop. The
        // gradient runs from (0,0) to three quarters of the stripe width on both axes, for example
        // to (75,75) for a 100 px stripe, and REPEAT tiles it beyond that.
        mGradient = new LinearGradient(0, 0, mShineOffset * 3 / 4, mShineOffset * 3 / 4, colors, null, Shader.TileMode.REPEAT);

        mPaint.setShader(mGradient);

    }

    @Override
	protected boolean onLevelChange(final int level) {
        if (level < RANGE)
        {
            // Level 666 gives an offset of about 0.5; the largest sweeping level, 1332, stays just
            // below 1.
            mCurrentOffset = level / (float)RANGE;
        }
        else
        {   // Clear the shiny effect once the level passes the range
            if (mCurrentOffset != -1.0f)
            {
                mCurrentOffset = -1.0f;
            }
            else
            {
                // Returning false when already hidden tells the caller that nothing changed, so no
                // redraw is needed.
                return false;
            }
        }

        return true;
    }

    @Override
    public void draw(Canvas canvas)
	{
		if ( mCurrentOffset >= 0 )
		{
			canvas.save();

			// Offset 0 puts the stripe fully left of the bounds and offset 1 just past the right
			// edge. With a 100 px stripe and width 300, offset 0.5 gives -100 + 400 * 0.5 = 100.
			canvas.translate( -mShineOffset + (mShineOffset + getBounds().width()) * mCurrentOffset, 0 );
			canvas.drawRect( 0, 0, (int)mShineOffset, getBounds().height(), mPaint );
			canvas.restore();
		}
	}

	/**
	 * Alpha and colour filter requests are ignored; the paint keeps its own colours.
	 */
	@Override
	public void setAlpha(int alpha)
	{
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{     
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void invalidateDrawable(Drawable who)
	{
        Drawable.Callback callback = getCallback();
        if( callback != null )
		{
            callback.invalidateDrawable( this );
        }
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when)
	{
        Drawable.Callback callback = getCallback();
        if( callback != null )
		{
            callback.scheduleDrawable( this, what, when );
        }
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what)
	{
        Drawable.Callback callback = getCallback();
        if( callback != null )
		{
            callback.unscheduleDrawable( this, what );
        }
	}
}
