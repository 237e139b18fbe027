/*
 * A RadioGroup that gives each child the same f2 background once inflation is done, and watches
 * touches on the child with id k2. A press on that button swaps its icon to q3, and a release or a
 * touch elsewhere sets it back to q2. A DOWN on that button is consumed here and never reaches the
 * group's normal dispatch.
 */
package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.SystemUtils;

public class EditRadioGroup extends RadioGroup {

	private CenteredRadioImageButton centerButton;
	/**
	 * Records that q3 is showing, so q3 is set only once per press and q2 is restored only after a
	 * press.
	 */
	private boolean pressed = false;
	public EditRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditRadioGroup(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int childCount = super.getChildCount();
		for(int i=0;i<childCount;i++){
			super.getChildAt(i).setBackgroundResource(R.drawable.f2);
		}
	}
	
	/**
	 * The center button needs to capture touch events
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Looked up on the first touch and then cached; the cast requires the view with id k2 to
		// be a CenteredRadioImageButton.
		if(centerButton==null)
			centerButton=(CenteredRadioImageButton) this.findViewById(R.id.k2);
		
		// Does the touch event lie on the center button ? 
		final float rawX = ev.getRawX();
		final float rawY = ev.getRawY();
		boolean captured = false;
		if(SystemUtils.isPointInView(rawX, rawY,centerButton)){
			final int action = ev.getAction();
			switch(action){
			case MotionEvent.ACTION_DOWN:
				// show the pressed icon only on the first DOWN event
				if(!pressed){
					centerButton.setIconResource(R.drawable.q3);
				}
				pressed = true;
				captured = true;
				break;
			case MotionEvent.ACTION_UP:
				if(pressed){
					pressed = false;
					centerButton.setIconResource(R.drawable.q2);
				}
				break;
			}
		}else{
			// A touch off the button puts q2 back but leaves pressed set.
			if(pressed){
				centerButton.setIconResource(R.drawable.q2);
			}
		}
		// Only a DOWN on the button is swallowed; UP and MOVE on it, and every touch elsewhere,
		// still go through RadioGroup's normal dispatch.
		return captured?true:super.dispatchTouchEvent(ev);
	}
}
