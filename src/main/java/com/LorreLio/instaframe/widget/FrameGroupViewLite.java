/*
 * Draws a static preview of a FrameConfig. First it fills a guard rectangle, whose aspect comes
 * from layoutMode, with fillColor. Then it draws each cell as a rectangle in cellColors[i],
 * mapping the normalized region into a guard of the same aspect. By default the whole layout is
 * scaled to 95% around the guard's center with a 1 px inset per cell edge. After
 * disableCellShrink, each cell is instead inset by 2% of the view size on each side.
 */
package com.LorreLio.instaframe.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.collage.FrameConfig;
import com.LorreLio.instaframe.collage.FrameStyle;

@SuppressLint("ViewConstructor")
public class FrameGroupViewLite extends View {

	public FrameGroupViewLite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FrameGroupViewLite(Context context) {
		super(context);
	}

	public FrameGroupViewLite(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private FrameConfig frameSet = null;

	/**
	 * set appearance config to this composition
	 */
	public final void setFrameSet(FrameConfig config) {
		frameSet = new FrameConfig(config);
	}
	

	/**
	 * One color per cell index, shared by all instances; the static block sets all 16 slots to the
	 * same value.
	 */
	private static int[] cellColors = new int[16];

	static {
		for (int i = 0; i < cellColors.length; i++) {
			cellColors[i] = 0xfff8f8f8;
		}
	}
	private int fillColor = 0xff707070;
	private int gap = 0;
	/**
	 * Starts true; disableCellShrink turns it off, and no method shown turns it back on.
	 */
	private boolean shrinkCells = true;

	public final void setGap(int gap) {
		this.gap = gap;
	}
	
	public final int getGap(){
		return this.gap;
	}
	
	public final void disableCellShrink(){
		shrinkCells = false;
	}
	
	private int layoutMode = 0;
	private int index = 0;

	/** The layout mode shown, kept for the click that opens it. */
	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getIndex() {
		return index;
	}
	
	/**
	 * width:height of the drawn guard
	 * 0.whole view 
	 * 1.2:3 
	 * 2.3:2 
	 * 3.4:3 
	 * 4.half the view height
	 */
	public final void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}

	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();

		// Nothing is drawn before layout or before setFrameSet is called.
		if(w==0||h==0)
			return;
		if (frameSet == null) {
			return;
		}
		int guardH = h;
		int guardW = w;
		float guardLeft = 0;
		float guardTop = 0;
		// For example, mode 1 in a 900×600 view gives a 400×600 guard with guardLeft 150. Mode 3
		// in a 600×900 view gives a 600×450 guard with guardTop 225.
		switch (layoutMode) {
		//2:3
		case 1:
			// draw aspect guard
			guardH = h;
			guardW = h * 2 / 3;
			guardLeft = (getWidth() - guardW) / 2;
			guardTop = 0;
			break;
		//3:2
		case 2:
			// draw aspect guard
			guardH = w * 2 / 3;
			guardW = w;
			guardLeft = 0;
			guardTop = (getHeight() - guardH) / 2;
			break;
		//4:3
		case 3:
			// draw aspect guard
			guardH = getWidth() * 3 / 4;
			guardW = w;
			guardLeft = 0;
			guardTop = (getHeight() - guardH) / 2;
			break;
		//half height
		case 4:
			// draw aspect guard
			guardH = h / 2;
			guardW = w;
			guardLeft = 0;
			guardTop = (getHeight() - guardH) / 2;
			break;
		case 0:
		default:
			break;
		}
		Paint paint = new Paint();
		paint.setColor(fillColor);
		RectF guardRect = new RectF(guardLeft, guardTop, guardLeft + guardW, guardTop + guardH);
		float screenWidth = InstaFrameApp.getScreenWidth();
		float borderWidth = shrinkCells ? 0 : 0f * InstaFrameApp.getScreenWidth();
		guardRect.inset(borderWidth, borderWidth);
		canvas.drawRect(guardRect, paint);
		for (int i = 0; i < frameSet.items.size(); i++) {
			FrameStyle style = frameSet.items.get(i);

			// Each cell's color is picked by its position in the item list.
			int color = cellColors[i];
			w = getWidth();
			h = getHeight();
			float guardWidth = w;
			float guardHeight = h;
			float left = 0;
			float top = 0;
			
			//brought to 768p
			int extrudeSize = InstaFrameApp.getScreenWidth() * 10 / 768;
			float leftExtrude = (style.region.left <= 0.021f) ? extrudeSize : extrudeSize / 2f;
			
			float topExtrude = (style.region.top <= 0.021f) ? extrudeSize : extrudeSize / 2f;
			

			float rightExtrude = (style.region.right >= 0.97f) ? extrudeSize : extrudeSize / 2f;
			
			float bottomExtrude = (style.region.bottom >= 0.97f) ? extrudeSize : extrudeSize / 2f;
			
			if(!shrinkCells){
				//margins relative to the view size
				leftExtrude = 0.02f*w;
				rightExtrude = leftExtrude;
				topExtrude = 0.02f*h;
				bottomExtrude = topExtrude;
				
			}
			// fit to guard with aspect ratio
			switch (layoutMode) {
			// guard size is 2:3
			case 1:
				guardWidth = 2f * h / 3;
				guardHeight = h;
				left = (getWidth() - guardWidth) / 2;
				break;
			case 2:
				guardWidth = w;
				guardHeight = 2f * w / 3;
				top = (getHeight() - guardHeight) / 2;
				break;
			case 3://4:3
				guardWidth = w;
				guardHeight = 3f * w / 4;
				top = (getHeight() - guardHeight) / 2;
				break;
			case 4://half height
				guardHeight = h/2f;
				guardWidth = w;
				top = (getHeight()-guardHeight)/2;
				break;
			case 0:
			default:
				// normal mode
				break;
			}
			
			Paint paint1 = new Paint();
			RectF rectSource = new RectF();
			
			rectSource.set(style.region);
			if (shrinkCells) {
				// shrink cell size
				left += 0.025f * guardWidth;
				top += 0.025f * guardHeight;
				guardWidth = (guardWidth * 0.95f);
				guardHeight = (guardHeight * 0.95f);
				
				leftExtrude = topExtrude = rightExtrude = bottomExtrude = 1;
			}
			// Maps the normalized region into the guard and insets each edge. For example, region
			// left 0.5, guard width 570 and left offset 15 give a left edge of 1 + 285 + 15 = 301.
			RectF rectFrame = new RectF(
					//extrude with gap
					leftExtrude + (rectSource.left * guardWidth + left), 
					topExtrude + (rectSource.top * guardHeight + top),
			        left + guardWidth * rectSource.right - rightExtrude, 
			        top + rectSource.bottom * guardHeight - bottomExtrude
					);
			paint1.setAntiAlias(true);
			paint1.setColor(color);
			paint1.setDither(true);
			canvas.drawRect(rectFrame, paint1);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
