/*
 * Turns a FrameConfig into one GestureFrameView per cell and places each by margins, scaling the
 * normalized cell regions to pixels. On top of the cells it holds an optional picture and up to 16
 * StickersView overlays. Its touch dispatch decides between selecting stickers and focusing cells,
 * and reports to an ItemTouchListener. Cells are added first in buildFrames, so child indices 0 to
 * items.size()-1 are the cells; getChildAt(i) in the color, spacing, opacity and layout methods
 * relies on that. buildFrames must run before a size change or any of those methods, because they
 * read frameSet.
 */
package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.collage.FrameComposer;
import com.LorreLio.instaframe.collage.FrameConfig;
import com.LorreLio.instaframe.collage.FrameStyle;

import java.util.ArrayList;
import java.util.List;

public class FrameGroupContextView extends FrameLayout {

	FrameConfig frameSet;
    private List stickers = new ArrayList<StickersView>();
    StickersView selectedSticker = null;
    ItemTouchListener listener;
	
	public FrameGroupContextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public FrameGroupContextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameGroupContextView(Context context) {
		super(context);
	}
	
	public final void buildFrames(FrameConfig config,int w,int h){
		//make a copy
		frameSet = new FrameConfig(config);
		
		//adjust cell size
		if(w>h){
			// On a wide view this widens the cells horizontally so the horizontal gap shrinks to
			// match the vertical one in pixels. For example, gap 0.02, w 1000, h 500 gives deltaY
			// 0.01: an outer edge (left ≤ 0.03 or right ≥ 0.97) moves by 0.01, and an inner edge
			// by 0.005 from each neighbour, so a 0.02 gap becomes 0.01 of the width, or 10 px, the
			// same as 0.02 × 500.
			float deltaY = (CollageLayouts.gap-(CollageLayouts.gap*h/w));
			for(int i=0;i<frameSet.items.size();i++){
				if(frameSet.items.get(i).region.left<=0.03f){
					frameSet.items.get(i).region.left-=deltaY;
				}else{
					frameSet.items.get(i).region.left-=deltaY/2;
				}
				if(frameSet.items.get(i).region.right>=.97f){
					frameSet.items.get(i).region.right+=deltaY;
				}else{
					frameSet.items.get(i).region.right+=deltaY/2;
				}
			}
		}else if(w<h){
			// The same adjustment along the vertical axis for tall views, with deltaY = gap·(1 −
			// w/h).
			float deltaY = (CollageLayouts.gap-(CollageLayouts.gap*w/h));
			for(int i=0;i<frameSet.items.size();i++){
				if(frameSet.items.get(i).region.top<=0.03f){
					frameSet.items.get(i).region.top-=deltaY;
				}else{
					frameSet.items.get(i).region.top-=deltaY/2;
				}
				if(frameSet.items.get(i).region.bottom>=.97f){
					frameSet.items.get(i).region.bottom+=deltaY;
				}else{
					frameSet.items.get(i).region.bottom+=deltaY/2;
				}
			}
		}
		for(int i=0;i<frameSet.items.size();i++){
			FrameStyle style = frameSet.items.get(i);
			style.color = (frameSet.backgroundColor);
			GestureFrameView gfv = new GestureFrameView( getContext(), style);
			gfv.setFrameColor(frameSet.backgroundColor);
			// Cells take the current borderWidth and opacity values but with final_ false.
			gfv.setRadius(borderWidth,false);
			gfv.setXYScale(opacity,false);
	        // Calls super.addView, skipping this class's one-argument override, so cells are not
	        // made focusable.
	        super.addView(gfv);
	        LayoutParams params = (LayoutParams) gfv.getLayoutParams();
	        // the frame layout should be relative to current size
	        params.width = (int) Math.ceil(w* (style.region.right-style.region.left));
	        params.height = (int) Math.ceil(h* (style.region.bottom-style.region.top));
	        
	        params.gravity = Gravity.LEFT|Gravity.TOP;
	        
	        // Margins are chosen so that left + width + right equals w. For example, w 1000 with
	        // region 0.1–0.5 gives width 400, left 100 and right 500.
	        int leftPadding = (int) Math.ceil(style.region.left*w);
			int topPadding = (int) Math.ceil(style.region.top*h);
			params.setMargins(leftPadding, topPadding, w-leftPadding-params.width, h-topPadding-params.height);
	        
	        gfv.setLayoutParams(params);
	        gfv.setOnClickListener(clickListener);
			// Every cell shares the one click listener and gesture dispatcher held by this group.
			gfv.gestureDispatcher = gestureListener;
			
			gfv.setImageResource(R.drawable.dw);
			
			// gestureViews keeps the cells in the same order as their child indices.
			gestureViews.add(gfv);
			
			// The first cell built becomes focused, unless a focused view is already set.
			if(focusedView==null){
				focusedView = gfv;
			}
		}
	}
	
	public final void setFrameColor(int color){
		if(frameSet!=null){
			frameSet.backgroundColor = (color);
			setBackgroundColor(frameSet.backgroundColor);
			for(int i=0;i<frameSet.items.size();i++){
				// Relies on the first items.size() children being the cells.
				GestureFrameView gfv = (GestureFrameView) getChildAt(i);
				gfv.setFrameColor(color);
			}
		}
	}
	
	/**
	 * Resizes this view through its own MarginLayoutParams and lays the cells out again. The
	 * background is set here only when the size is unchanged; a real size change reaches
	 * onSizeChanged, which sets it.
	 */
	public final void applyFrameConfig(FrameComposer composer,int w,int h){
		if(frameSet!=null){
			frameSet.backgroundColor = (composer.color);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
			int style = composer.style;
			InstaFrameApp.getScreenWidth();

			int oldW = params.width;
			int oldH = params.height;
			
			Log.d("GestureFrameGroupView","w="+w+",h="+h);
			params.width = w;
			params.height = h;
			
			setLayoutParams(params);
			relayoutChildren(w, h);
			if(oldW==w&&oldH==h){
				setBackgroundColor(frameSet.backgroundColor);
			}
			
		}
	}
	
    /**
     * Only this one-argument overload makes the child focusable. setPicture's two-argument call
     * and the super.addView calls skip it.
     */
    @Override
    public void addView(View child) {
    	child.setFocusable(true);
    	child.setFocusableInTouchMode(true);
    	super.addView(child);
    }
    private ImageView picture = null;
    
    /**
     * Keeps at most one picture: any earlier one is removed first, and passing null just clears
     * it.
     */
    public final void setPicture(ImageView view,FrameLayout.LayoutParams params){
    	if(picture!=null)
    		removePicture();
    	if(view!=null)
    		addView(view,params);
    	picture = view;
    }
    
    /**
     * Centers the picture on (centerX, centerY) using margins. For example, a 300×200 picture
     * centered on (500, 400) gets leftMargin 350 and topMargin 300.
     */
    public final void setPictureBounds(int centerX, int centerY, int width, int height) {
		if(picture!=null){
			LayoutParams params = (LayoutParams) picture.getLayoutParams();
			
			//height or width could be 0
			//     means leave them intact
			if(width!=0)
				params.width = width;
			if(height!=0)
				params.height = height;
			
			int leftPadding = centerX - params.width / 2;
	        int topPadding = centerY - params.height / 2;
	        params.leftMargin = leftPadding;
	        params.topMargin = topPadding;
			picture.setLayoutParams(params);
		}
	}

	public final void removePicture(){
    	if(picture!=null){
    		removeView(picture);
    		picture = null;
    	}
    }
    
    public final void addSticker(StickersView view,FrameLayout.LayoutParams params) {
        // Once 16 stickers are held, further stickers are ignored without notice.
        if (stickers.size() < 16) {
        	view.setFocusable(true);
        	view.setFocusableInTouchMode(true);
            params.gravity = Gravity.LEFT|Gravity.TOP;
            // Once the group has a width, the sticker is shrunk to 3/4 until it is narrower than
            // the group, keeping its ratio, and then centered. With a width of 600, 1000×800
            // becomes 750×600 and then 562×450, with leftMargin 19. Before layout, the caller's
            // params are kept as given.
            if(getWidth()>0){
	            while(params.width>=getWidth()){
	            	params.width = params.width*3/4;
	            	params.height = params.height*3/4;
	            }
	    		params.leftMargin = (getWidth()-params.width)/2;
	            params.topMargin = (getHeight()-params.height)/2;
            }
        	
            super.addView(view,params);
            // The new sticker becomes the selection, and the old selection's controls are hidden.
            if (selectedSticker != null) {
                selectedSticker.setControlsVisible(false);
            }
            stickers.add(view);
    		selectedSticker = view;
    		if(listener != null){
    			listener.onDragCancel();
			}
    		view.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.z));
        }
    }
	
    public final int getStickerCount(){
    	return stickers.size();
    }
    
    /**
     * Counts only the stickers whose textMode is false.
     */
    public final int getUnfrozenStickerCount(){
    	int count = 0;
    	for(int i=0;i<stickers.size();i++){
    		if(!((StickersView)stickers.get(i)).textMode){
    			count++;
    		}
    	}
    	return count;
    }

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Views queued in pendingRemovals are detached at the start of a draw pass rather than
		// when they are queued.
		while (pendingRemovals.size()>0) {
			removeView((View) pendingRemovals.remove(0));
		}
		try {
			super.dispatchDraw(canvas);
		}catch (Exception e) {
			// drawing errors are ignored
		}
	}
	/**
	 * A package-visible queue of views waiting to be detached; dispatchDraw drains it.
	 */
	List pendingRemovals = new ArrayList();

	/**
	 * Takes the sticker out of the list at once, so counts and getStickerAt leave it out while the
	 * y animation runs. The view itself is not removed here; it is handed to the
	 * StickersAnimationListener on that animation.
	 */
	public final void removeSticker(StickersView view){
		stickers.remove(view);
		Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.y);
		animation.setAnimationListener(new StickersAnimationListener(this, view));
		view.startAnimation(animation);
	}
	
	/**
	 * Removes from the view tree only the stickers not in textMode; stickers in textMode stay
	 * attached and become the new list. The listener is told -1, and the selection is cleared even
	 * if it was a kept sticker.
	 */
	public final void clearStickers(){
		List texts = new ArrayList<StickersView>();
		for(int i=0;i<stickers.size();i++){
			if(!((StickersView)stickers.get(i)).textMode){
				removeView((View)stickers.get(i));
			}else{
				texts.add(stickers.get(i));
			}
		}
		if(listener!=null){
			listener.onPositionChanged(-1);
		}
		stickers.clear();
		stickers = texts;
		selectedSticker = null;
	}
	
	public final StickersView getStickerAt(int i){
		// Returns null when i is at or past the end of the list.
		if(stickers!=null&&i<stickers.size())
			return (StickersView) stickers.get(i);
		return null;
	}
	
	public final StickersView getSelectedSticker(){
		return selectedSticker;
	}
	
	/**
	 * The cells in creation order, matching child indices 0 to n-1.
	 */
	private List gestureViews = new ArrayList<GestureFrameView>();
	
	public final int getGestureViewCount(){
		return gestureViews.size();
	}
	

	/**
	 * The cell that currently has touch focus, or null; buildFrames sets it to the first cell.
	 */
	View focusedView = null;
	
	public final View getFocusedView(){
		return focusedView;
	}
	
	public final void setFocusedView(View v){
		focusedView = v;
	}
	
	/**
	 * Starts at 0.18/8 of the screen width; for example, 1080 gives 24. It is handed to each
	 * cell's setRadius.
	 */
	private int borderWidth = (int) (InstaFrameApp.getScreenWidth()*0.18f/8);
	
	public final int getFrameSpacing(){
    	return borderWidth;
    }
	
	/**
	 * Apply the gap between cells to the frame group
	 */
	public final void setScale(int i){
		CollageLayouts.gap = i; 
		CollageLayouts.gap = i/10000f;
		if(i<=0)
			CollageLayouts.gap = 0;
		
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
		int w = params.width;
		int h = params.height;
		// Rebuilt from the current layout, so earlier edge adjustments are discarded; as in
		// buildFrames, outer edges move by the full delta and inner edges by half.
		frameSet = CollageLayouts.createLayout(CollageLayouts.current);
		//adjust cell size
		if(w>h){
			float deltaY = (CollageLayouts.gap-(CollageLayouts.gap*h/w));
			for(int j=0;j<frameSet.items.size();j++){
				frameSet.items.get(j).region.left-=frameSet.items.get(j).region.left<=0.03f?deltaY:deltaY/2;
				frameSet.items.get(j).region.right+=frameSet.items.get(j).region.right>=.97f?deltaY:deltaY/2;
			}
		}else if(w<h){
			float deltaY = (CollageLayouts.gap-(CollageLayouts.gap*w/h));
			for(int j=0;j<frameSet.items.size();j++){
				frameSet.items.get(j).region.top-=frameSet.items.get(j).region.top<=0.03f?deltaY:deltaY/2;
				frameSet.items.get(j).region.bottom+=frameSet.items.get(j).region.bottom>=.97f?deltaY:deltaY/2;
			}
		}
		// final_ false moves the cells only and does not reapply their frame color.
		for(int k=0;k<frameSet.items.size();k++){
			layoutChild(k,frameSet.items.get(k),w,h,false);
		}
		return;
	}
	
	public final void setFrameSpacing(int i,boolean final_){
    	// With final_ false only the stored value changes; existing cells keep their old radius,
    	// and only cells built later by buildFrames read it.
    	borderWidth = i;
    	if(final_)
    	for(int j=0;j<frameSet.items.size();j++){
    		GestureFrameView gv = (GestureFrameView) this.getChildAt(j);
    		gv.setRadius(i,final_);
    	}
    }
	
	/**
	 * Handed to each cell's setXYScale; it starts at 100.
	 */
	private int opacity = 100;
	public final void setOpacity(int  i,boolean final_){
    	opacity = i;
    	if(final_)
    	for(int j=0;j<frameSet.items.size();j++){
    		GestureFrameView gv = (GestureFrameView) this.getChildAt(j);
    		gv.setXYScale(opacity,final_);
    	}
    }
	
	/** Takes the drag highlight off every cell. */
	public final void clearHighlight(){
		for(int i=0;i<gestureViews.size();i++){
			((GestureFrameView) gestureViews.get(i)).setHighlightColor(0);
		}
	}

	public final GestureFrameView  getGestureViewAt(int i){
		// Bounds are checked against the cell count, so indices of the picture or of stickers
		// return null.
		if(i<0||i>=frameSet.items.size())
			return null;
		return (GestureFrameView) this.getChildAt(i);
	}
	
	public final int  getOpacity(){
		return opacity;
	}
	
	public final void resetGestureViews(){
		for(int i=0;i<frameSet.items.size();i++){
    		GestureFrameView gv = (GestureFrameView) this.getChildAt(i);
    		// Passes 0 with final_ true to every cell; the opacity field is left unchanged.
    		gv.setXYScale(0,true);
    	}
	}
	
	public final int indexAtPoint(MotionEvent ev){
		// Scans the cells from last to first, so the later cell wins where cells overlap. It
		// compares raw screen coordinates and returns -1 when the point is in no cell.
		for(int i=frameSet.items.size()-1;i>=0;i--){
			View v = this.getChildAt(i);
			boolean inside = (isPointInView(ev.getRawX(),ev.getRawY(),v));
			if(inside){
				return i;
			}
		}
		return -1;
	}
	
	private View viewAtPoint(MotionEvent ev){
		for(int i=frameSet.items.size()-1;i>=0;i--){
			View v = this.getChildAt(i);
			boolean inside = (isPointInView(ev.getRawX(),ev.getRawY(),v));
			if(inside){
				return this.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Uses strict bounds, so a point exactly on an edge counts as outside. A null view, such as
	 * getChildAt past the child count, is caught and gives false.
	 */
	private static boolean isPointInView(float x, float y, View view) {
		try {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int viewX = location[0];
			int viewY = location[1];
			return (x > viewX && x < (viewX + view.getWidth())) && (y > viewY && y < (viewY + view.getHeight()));
		} catch (NullPointerException e) { 
			return false;
		}
	}
	

	private View.OnClickListener clickListener = new FrameClickListener(this);
	private GestureDispatcher gestureListener = new GestureDispatcher(this);

	/**
	 * Passes final_ true, so each cell's frame color is reapplied as well.
	 */
	private void relayoutChildren(int w, int h) {
		for(int i=0;i<frameSet.items.size();i++){
			FrameStyle style = frameSet.items.get(i);
			layoutChild(i,style,w,h,true);
		}
	}

	/**
	 * Maps the cell's normalized region to pixels for a w×h group and rounds each edge up. It
	 * fills the same margin scheme as buildFrames, with the right and bottom margins completing w
	 * and h.
	 */
	private void layoutChild(int i, FrameStyle style,int w,int h, boolean final_) {
		GestureFrameView gfv = (GestureFrameView) getChildAt(i);
		RectF rf = new RectF(style.region);
		
		RectF move = new RectF(rf.left*w,rf.top*h,rf.right*w,rf.bottom*h);
		LayoutParams params = (LayoutParams) gfv.getLayoutParams();
        
        params.width = (int) Math.ceil(move.right-move.left);
        params.height = (int) Math.ceil(move.bottom-move.top);
        
        int leftPadding = (int) Math.ceil(move.left);
        int topPadding = (int) Math.ceil(move.top);
        
		int rightPadding = w-leftPadding-params.width;
		int bottomPadding = h-topPadding-params.height;
		
		params.gravity = Gravity.LEFT|Gravity.TOP;
		params.setMargins(leftPadding, topPadding, rightPadding, bottomPadding);
		
		gfv.setLayoutParams(params);
		if(final_)
			gfv.setFrameColor(frameSet.backgroundColor);
	}
	
	@Override
	public void onSizeChanged(int w,int h,int oldw,int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Reads frameSet without a null check, so buildFrames has to run before the first layout.
		setBackgroundColor(frameSet.backgroundColor);
		relayoutChildren(w, h);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
    public final void setFrameListener(ItemTouchListener listener) {
    	this.listener = listener;
    }

    /**
     * Hides the controls on every sticker, raises child to the top of the drawing order and shows
     * its controls. The cast requires child to be a StickersView. Setting touchConsumed makes a
     * dispatchTouchEvent that is running at that moment return true.
     */
    public final void selectChild(View child) {
    	for(int i=0;i<stickers.size();i++){
    		if(((StickersView)stickers.get(i)).isControlsVisible()){
    			((StickersView)stickers.get(i)).setControlsVisible(false);
    		}
    	}
    	selectedSticker = null;
    	bringChildToFront(child);
        StickersView stickersView = ((StickersView)child);
        stickersView.setEnabled(true);
        stickersView.setControlsVisible(true);
		selectedSticker = (StickersView) child;
		touchConsumed = true;
		//move it to the end of the list to keep the current selected sticker at top
		stickers.remove(selectedSticker);
		stickers.add(selectedSticker);
	}
    
    /**
     * Set false when a DOWN puts focus on a new cell, and true when it lands again on the focused
     * cell.
     */
    boolean selectionEnabled = true;
    /**
     * Cleared on each DOWN and UP before children see the event.
     */
    private boolean touchConsumed = false;

	private TouchCallback touchListener;
	public final void setTouchListener(TouchCallback listener){
		touchListener =listener;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_MOVE){
			// Every MOVE reaches onSaveOperation before the children handle it.
			if(touchListener!=null)
				touchListener.onSaveOperation();
		}
		if(ev.getAction()==MotionEvent.ACTION_DOWN||ev.getAction()==MotionEvent.ACTION_UP){
			touchConsumed = false;
		}
		// Children are dispatched first, so a sticker touched here can call selectChild and set
		// touchConsumed.
		boolean captured = super.dispatchTouchEvent(ev);
		boolean result = false;
		
		//on stickers selected
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			// A DOWN that no sticker claimed deselects a sticker whose controls are showing and
			// reports the cell under the finger, or -1. A selection with hidden controls is only
			// dropped.
			if(!touchConsumed){
				if(selectedSticker!=null){
					if(selectedSticker.isControlsVisible()){
			    		selectedSticker.setControlsVisible(false);
			    		selectedSticker = null;
			    		//broadcast selection position change event
			    		if(listener!=null){
							listener.onPositionChanged(indexAtPoint(ev));
						}
			    		result = true;
			    	}else{
			    		selectedSticker = null;
			    	}
				}
			}else{
				//broadcast drag canceled event
				if(listener!=null){
					// A sticker claimed the DOWN, so any cell drag in progress is reported as
					// cancelled.
					listener.onDragCancel();
				}
				result = false;
			}
		}
		if(result){
			// After a sticker is deselected, a tap outside every cell is consumed here. A tap
			// inside a cell clears focusedView, so the branch below picks that cell as a fresh
			// focus.
			if (indexAtPoint(ev) == -1) {
				if (listener != null) {
					listener.onPositionChanged(indexAtPoint(ev));
				}
				return true;
			} else {
				focusedView = null;
			}
		}
		
		//a sticker was selected during this touch
    	if(touchConsumed){
    		return true;
    	}
    		
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			// Every cell is unselected first, and then only the touched cell is selected again
			// below.
			for(int i=gestureViews.size()-1;i>=0;i--){
    			GestureFrameView gv = (GestureFrameView) gestureViews.get(i);
    			gv.setSelected(false);
    		}
		}
		if (focusedView!=null) {
    		if (ev.getAction()==MotionEvent.ACTION_DOWN) {
    			//last selected view at different cell, switch focused cell
				View at_view = viewAtPoint(ev);
				// A DOWN on another cell moves focus and reports onItemTouchDown with that cell's
				// index. A DOWN on the same cell or outside all cells keeps the current focus.
				if(at_view!=null&&at_view!=focusedView){
					focusedView = at_view;
					((GestureFrameView)at_view).setSelected(true);
					//broadcast start of gesture on new cell
					if(listener!=null){
		    			listener.onItemTouchDown(at_view,indexAtPoint(ev),ev);
		    			selectionEnabled = false;
		    		}
    			}else{
    				((GestureFrameView)focusedView).setSelected(true);
    				selectionEnabled = true;
    				focusedView.setClickable(true);
    			}
			} else if(ev.getAction()==MotionEvent.ACTION_MOVE){
				
			} else if(ev.getAction()==MotionEvent.ACTION_UP){
				// On UP every cell is set selected.
				for(int i=gestureViews.size()-1;i>=0;i--){
	    			GestureFrameView gv = (GestureFrameView) gestureViews.get(i);
	    			gv.setSelected(true);
	    		}
			}
    	}else{
    		if (ev.getAction()==MotionEvent.ACTION_DOWN) {
    			focusedView = this.viewAtPoint(ev);
    			if(focusedView!=null){
    				((GestureFrameView)focusedView).setSelected(true);
    				selectionEnabled = false;
    			}else{
    				// A DOWN outside all cells with nothing focused returns false, so this group
    				// gets no further events from that gesture.
    				captured = false;
    			}
			} 
    	}
		
		return captured;
	}
}
