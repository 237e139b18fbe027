/*
 * Supplies one page of collage layout previews to a MainActivity grid. Each page covers itemCount
 * layouts starting at startIndex. getView turns a page position into a layout index and renders
 * that layout in a FrameGroupViewLite with the activity's current ratio. It then sizes the cell so
 * that a row of PAGE_CLOUMN cells, with SPACE between them, fits GRIDVIEW_WIDTH.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.widget.FrameGroupViewLite;

public final class FrameGridAdapter extends BaseAdapter {
  private MainActivity activity;
  
  /**
   * The constructor always overwrites this default.
   */
  private int itemCount = MainActivity.PAGE_SIZE;
  
  /**
   * Added to each position before getView remaps it.
   */
  private int startIndex = 0;
  
  public FrameGridAdapter(MainActivity paramMainActivity, int paramInt1, int paramInt2) {
    this.activity = paramMainActivity;
    this.startIndex = paramInt1;
    this.itemCount = paramInt2;
  }
  
  @Override
  public final int getCount() { return this.itemCount; }
  
  @Override
  public final Object getItem(int paramInt) { return CollageLayouts.createLayout(this.startIndex + paramInt); }
  
  @Override
  public final long getItemId(int paramInt) { return paramInt; }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // The remap works on the absolute index. With startIndex 4, position 1 gives 5 and stays
    // layout 5, while position 6 gives 10 and shows layout 9.
    paramInt += this.startIndex;
    // Position 6 shows layout 60; the following positions shift back by one.
    if (paramInt == 6) {
      paramInt = 60;
    } else if (paramInt > 6) {
      paramInt--;
    } 
    FrameGroupViewLite frameGroupViewLite;
    if (paramView == null) {
      paramView = this.activity.getLayoutInflater().inflate(R.layout.bw, null);
      frameGroupViewLite = (FrameGroupViewLite)paramView.findViewById(R.id.kl);
      frameGroupViewLite.setFrameSet(CollageLayouts.createLayout(paramInt));
      // The index is stored on the view so that MainGridItemClickListener can read the remapped
      // layout index back when the cell is tapped.
      frameGroupViewLite.setIndex(paramInt);
    } else {
      frameGroupViewLite = (FrameGroupViewLite)paramView.findViewById(R.id.kl);
      frameGroupViewLite.setFrameSet(CollageLayouts.createLayout(paramInt));
      frameGroupViewLite.setIndex(paramInt);
    } 
    frameGroupViewLite.setLayoutMode(this.activity.mRatio);
    paramInt = this.activity.GRIDVIEW_WIDTH;
    // Width and height use the same formula, so every cell is square. For example, width 1000, 3
    // columns and spacing 20 give (1000 - 40) / 3 = 320 pixels.
    int i = (paramInt - (MainActivity.PAGE_CLOUMN - 1) * MainActivity.SPACE) / MainActivity.PAGE_CLOUMN;
    int j = (paramInt - (MainActivity.PAGE_CLOUMN - 1) * MainActivity.SPACE) / MainActivity.PAGE_CLOUMN;
    paramView.setLayoutParams(new AbsListView.LayoutParams(i, j));
    return paramView;
  }
}
