/*
 * Handles touches on the collage's photo cells. Tapping an empty cell opens the photo picker, and
 * touching a filled cell selects it and rebuilds the filter previews. A drag starts in
 * onItemTouchUp, which builds a three-quarter-size copy of the cell. onTouchDown then moves the
 * copy and highlights the cell under the finger, and onTouchUp drops it, swapping the two cells'
 * ImageInfo entries and redrawing both. The dragging flag and the fields recorded at the start of
 * a drag link these three calls.
 */
package com.LorreLio.instaframe.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.utils.AppUtils;
import com.LorreLio.instaframe.widget.ExchangeImageView;
import com.LorreLio.instaframe.widget.GestureFrameView;
import com.LorreLio.instaframe.widget.ItemTouchListener;
import com.LorreLio.instaframe.widget.StickersView;
import com.jalnevex.dialog.ShareDialogHelper;
import com.caldemex.component.media.ImageInfo;

final class PhotoExchangeListener implements ItemTouchListener {
    private EditFrameActivity activity;
    /**
     * These hold the index of the cell under the finger when the drag began, and that cell's left
     * and top margins. Each move uses the margins to place the drag copy.
     */
    private int dragSourceIndex, dragStartLeft, dragStartTop;
    /**
     * This is the floating copy of the dragged cell. It is set when a drag starts and cleared when
     * the drop is handled.
     */
    private ExchangeImageView dragImage;
    /**
     * This is true from the start of a drag until the next onTouchUp. While it is false,
     * onTouchDown and onTouchUp return at once.
     */
    private boolean dragging;

    PhotoExchangeListener(EditFrameActivity parent) {
        activity = parent;
        dragSourceIndex = -1;
        dragStartLeft = 0;
        dragStartTop = 0;
        dragImage = null;
        dragging = false;
    }

    @Override
    public final void onItemLongPress(View view, int i) {
        // A long press acts as a tap only on an empty cell. Any exception here is caught and
        // ignored.
        try {
            if (activity.mImageInfos.get(i) == null) {
                onItemClick(view, i);
            }

        } catch (Exception e) {

        }
    }

    @Override
    @SuppressLint("NewApi")
    public final void onItemClick(View view, int i) {
        // 必须要区分当前是文本贴纸的点击还是总体的阳井框点击
        if (activity.mStartOtherActivity == false) {
            // When the current sticker is enabled, the first frame click only sets isParentClick
            // and returns. The next click, with the flag already set, goes on to open the picker.
            StickersView item = activity.frame_context
                    .getStickerAt(EditFrameActivity.mCurEmojiItem);
            if (item != null) {
                Log.e("click", item.isEnabled() + "");
                if (item.isEnabled() && activity.isParentClick == false) {
                    activity.isParentClick = true;
                    return;
                }
            }
            activity.isParentClick = false;
            // The flag is set before launching, so no later click gets past the guard above while
            // it stays true.
            activity.mStartOtherActivity = true;
            Intent intent;
            int i1;
            try {
                if (CollageLayouts.createLayout(activity.mCurFrameIndex) != null) {
                    activity.initloadingView(i);
                    intent = new Intent(this.activity.getApplicationContext(), PictureActivity.class);
                    int maxCount = CollageLayouts.createLayout(activity.mCurFrameIndex).items.size();
                    // Sets how many photos the picker may return: the empty slots in the layout,
                    // kept between 1 and the slot count. With 4 slots and 3 photos placed it is 1.
                    // With all 4 placed, 0 is raised to 1.
                    i1 = maxCount - activity.getPickerImgCount();
                    if (i1 == 0)
                        i1++;
                    if (i1 > maxCount)
                        i1 = maxCount;
                    // Remembers the previously selected item, falling back to 0 when it lies
                    // outside the layout's slots, before the tapped index becomes current.
                    activity.mLastImageItem = activity.mCurImageItem;
                    if (activity.mLastImageItem < 0 || activity.mLastImageItem >= maxCount)
                        activity.mLastImageItem = 0;
                    activity.mCurImageItem = i;
                    intent.putExtra("COUNT", i1);
                    intent.putExtra("INDEX", i);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    // Where scale-up transitions are available, the picker grows out of the tapped
                    // cell. Otherwise it opens with the default transition.
                    if (AppUtils.hasScaleUpAnimation()) {
                        ActivityOptions localActivityOptions = ActivityOptions
                                .makeScaleUpAnimation(view, 0, 0,
                                        view.getWidth(), view.getHeight());
                        activity.startActivityForResult(intent, activity.PickerRequest,
                                localActivityOptions.toBundle());
                    } else {
                        activity.startActivityForResult(intent, activity.PickerRequest);
                    }
                }
            } catch (Exception e) {
                // Any exception while building or starting the picker is handled here rather than
                // passed on to the caller.
                ShareDialogHelper.suppressDialog(this.activity.getApplicationContext());
            }
        }
    }

    @Override
    public void onItemTouchDown(View view, int index, MotionEvent event) {
        // `index < 0L` compares against a long but behaves the same as `index < 0`.
        if (view == null || index < 0L) return;
        // An empty cell opens the picker only when the event is null or is not ACTION_DOWN. So
        // onPositionChanged, which passes null, can open it, while a plain finger-down on an empty
        // cell does nothing.
        if (activity.mImageInfos.get(index) == null) {
            if (event == null || event.getAction() != MotionEvent.ACTION_DOWN)
                onItemClick(view, index);
        } else {
            // A filled cell becomes current, and the filter grid is rebuilt from the bitmap now
            // shown in its view, which may already be filtered. If the view holds no bitmap, the
            // grid is built from the file path instead. The cast requires the view's drawable to
            // be a BitmapDrawable.
            activity.mCurImageItem = index;
            activity.updateSelectedView(index);
            if (activity.mImageInfos.get(activity.mCurImageItem) != null) {
                Bitmap bmp = ((BitmapDrawable) activity.frame_context.getGestureViewAt(activity.mCurImageItem).getDrawable()).getBitmap();
                if (bmp != null)
                    activity.updateEffectGridViewEx(bmp);
                else
                    activity.updateEffectGridView(((ImageInfo) activity.mImageInfos.get(activity.mCurImageItem)).path);
            } else {
                activity.updateEffectGridView(null);
            }
        }
    }

    @Override
    public void onItemTouchUp(View view, int index, MotionEvent event) {
        // Starts a drag. It returns without changes when there is no frame, no images, no view, or
        // the index is outside 0 to mItemCount-1.
        if (activity.frame_context == null) return;
        if (activity.mImageInfos.size() == 0) return;
        if (view == null || index >= activity.mItemCount || index < 0)
            return;
        dragging = true;
        activity.showSelectedView(false);

        // The drag source is the cell under the event point, not the index argument, so the event
        // must not be null here.
        dragSourceIndex = activity.frame_context.indexAtPoint(event);

        ((Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE)).vibrate(100);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        dragImage = new ExchangeImageView(
                activity.getApplicationContext()
        );

        // A filled cell shows a reduced copy of its photo, or the placeholder drawable if loading
        // fails. An empty cell shows the placeholder on a solid colour.
        if (activity.mImageInfos.get(index) != null) {
            Bitmap dragBmp = activity.makeExchangeImageBmp(((ImageInfo) activity.mImageInfos.get(index)).path, params.width * 3 / 4, params.height * 3 / 4);
            if (dragBmp != null) {
                dragImage.setImageBitmap(dragBmp);
            } else {
                dragImage.setImageResource(R.drawable.dw);
            }
        } else {
            dragImage.setImageResource(R.drawable.dw);
            dragImage.setBackgroundColor(0xFF1FE4B5);
        }
        params = (FrameLayout.LayoutParams) view.getLayoutParams();
        dragStartLeft = params.leftMargin;
        dragStartTop = params.topMargin;
        // The drag copy is 3/4 of the cell's size and stays centred on it. A 400x300 cell at
        // margins (40, 60) gives a 300x225 copy at (90, 97), since 400/4/2 = 50 and 300/4/2 = 37
        // with integer division.
        FrameLayout.LayoutParams dragParams = new FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        dragParams.width = params.width * 3 / 4;
        dragParams.height = params.height * 3 / 4;
        dragParams.gravity = Gravity.LEFT | Gravity.TOP;
        dragParams.leftMargin = dragStartLeft + params.width / 4 / 2;
        dragParams.topMargin = dragStartTop + params.height / 4 / 2;

        // The copy is handed to the frame container, which onTouchDown moves and onTouchUp
        // removes.
        if (activity.frame_context != null)
            activity.frame_context.setPicture(dragImage, dragParams);
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        // Acts as the drag move. Each event clears the previous highlight, marks the cell under
        // the finger in green, and moves the copy to the finger position offset by the source
        // cell's start margins.
        if (!dragging) return;
        if (!(activity.frame_context == null)) {
            activity.frame_context.clearHighlight();
            if (activity.mImageInfos.size() == 0) return;
            int i = activity.frame_context.indexAtPoint(event);
            int dragWidth = 0, dragHeight = 0;
            // The copy takes 3/4 of the hovered cell's size. When the finger is over no cell, both
            // sizes stay 0.
            if (i != -1 && activity.frame_context.getGestureViewAt(i) != null) {
                activity.frame_context.getGestureViewAt(i).setHighlightColor(0xFF00FF00);
                dragWidth = activity.frame_context.getGestureViewAt(i).getLayoutParams().width;
                dragHeight = activity.frame_context.getGestureViewAt(i).getLayoutParams().height;
                dragWidth = dragWidth * 3 / 4;
                dragHeight = dragHeight * 3 / 4;
            }
            activity.frame_context
                    .setPictureBounds((int) event.getX() + dragStartLeft, (int) event.getY()
                            + dragStartTop, dragWidth, dragHeight);
        }
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        if (!dragging) return;
        // Ends the drag. The copy is removed first, and a drop outside every cell only restores
        // the selection overlay.
        dragging = false;
        if (!(activity.frame_context == null)) {
            activity.frame_context.clearHighlight();
            activity.frame_context.removePicture();
            dragImage = null;
            if (activity.mImageInfos.size() == 0) return;
            int dstIndex = activity.frame_context.indexAtPoint(event);
            if (dstIndex == -1) {
                activity.showSelectedView(true);
                return;
            }
            // Focus follows the photo that moved. If the source held an image, the destination
            // becomes current. Otherwise, if the destination held one, the source becomes current,
            // because that image now lands there. Two empty cells leave focus unchanged.
            if (dragSourceIndex != dstIndex) {
                if (activity.mImageInfos.get(dragSourceIndex) != null) {
                    activity.mCurImageItem = dstIndex;
                    activity.frame_context.setFocusedView(activity.frame_context.getGestureViewAt(dstIndex));
                    activity.updateSelectedView(activity.mCurImageItem);
                } else if (activity.mImageInfos.get(dstIndex) != null) {
                    activity.mCurImageItem = dragSourceIndex;
                    activity.frame_context.setFocusedView(activity.frame_context.getGestureViewAt(dragSourceIndex));
                    activity.updateSelectedView(activity.mCurImageItem);
                }
            }
            activity.showSelectedView(true);
            if (dragSourceIndex != dstIndex) {
                Animation anim;
                ImageInfo srcImage = (ImageInfo) activity.mImageInfos
                        .get(dragSourceIndex);
                ImageInfo dstImage = (ImageInfo) activity.mImageInfos.get(dstIndex);
                // Swaps the two ImageInfo entries in mImageInfos, so each entry's path and effect
                // index move with it.
                activity.mImageInfos.put(dragSourceIndex, dstImage);
                activity.mImageInfos.put(dstIndex, srcImage);
                // Redraws the destination cell from the swapped entry's file at that cell's size
                // and plays the animation. The bitmap comes straight from the file path, and no
                // filter is applied here. A missing entry or a failed load shows the placeholder
                // and marks the cell empty.
                if (srcImage != null && activity.frame_context.getGestureViewAt(dstIndex) != null) {
                    Bitmap bmp = EditFrameActivity.getImageThumbnail(
                            srcImage.path, activity.frame_context
                                    .getGestureViewAt(dstIndex).getWidth(),
                            activity.frame_context
                                    .getGestureViewAt(dstIndex).getHeight());
                    if (bmp != null) {
                        activity.frame_context
                                .getGestureViewAt(dstIndex).setImageBitmap(bmp);
                        activity.frame_context
                                .getGestureViewAt(dstIndex).setEmpty(false);
                    } else {
                        activity.frame_context
                                .getGestureViewAt(dstIndex).setImageResource(R.drawable.dw);
                        activity.frame_context
                                .getGestureViewAt(dstIndex).setEmpty(true);
                    }
                    anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                            R.anim.m);
                    activity.frame_context
                            .getGestureViewAt(dstIndex).startAnimation(anim);
                } else {
                    if (activity.frame_context
                            .getGestureViewAt(dstIndex) != null) {
                        activity.frame_context
                                .getGestureViewAt(dstIndex).setImageResource(R.drawable.dw);
                        activity.frame_context
                                .getGestureViewAt(dstIndex).setEmpty(true);
                    }
                }
                // Applies the same redraw to the source cell, which now holds the destination's
                // former photo.
                if (dstImage != null
                        && activity.frame_context
                        .getGestureViewAt(dragSourceIndex) != null) {
                    Bitmap bmp = EditFrameActivity.getImageThumbnail(
                            dstImage.path, activity.frame_context
                                    .getGestureViewAt(dragSourceIndex)
                                    .getWidth(), activity.frame_context
                                    .getGestureViewAt(dragSourceIndex).getHeight());
                    if (bmp != null) {
                        activity.frame_context
                                .getGestureViewAt(dragSourceIndex).setImageBitmap(bmp);
                        activity.frame_context
                                .getGestureViewAt(dragSourceIndex).setEmpty(false);
                    } else {
                        activity.frame_context
                                .getGestureViewAt(dragSourceIndex).setImageResource(
                                R.drawable.dw);
                        activity.frame_context
                                .getGestureViewAt(dragSourceIndex).setEmpty(true);
                    }
                    anim = AnimationUtils.loadAnimation(
                            activity.getApplicationContext(),
                            R.anim.m);
                    activity.frame_context
                            .getGestureViewAt(dragSourceIndex).startAnimation(anim);
                } else {
                    if (activity.frame_context
                            .getGestureViewAt(dragSourceIndex) != null) {
                        activity.frame_context
                                .getGestureViewAt(dragSourceIndex).setImageResource(
                                R.drawable.dw);
                        activity.frame_context
                                .getGestureViewAt(dragSourceIndex).setEmpty(true);
                    }
                }
            }
            // Rebuilds the filter grid for whichever cell is now current, as onItemTouchDown does.
            // Here a missing view or drawable falls back to the file path instead of failing.
            if (activity.mImageInfos.get(activity.mCurImageItem) != null) {
                GestureFrameView thumbmore = activity.frame_context.getGestureViewAt(activity.mCurImageItem);
                BitmapDrawable bd = thumbmore != null ? (BitmapDrawable) thumbmore.getDrawable() : null;
                Bitmap bmp = bd != null ? bd.getBitmap() : null;
                if (bmp != null) {
                    activity.updateEffectGridViewEx(bmp);
                } else {
                    if (activity.mImageInfos.get(activity.mCurImageItem) != null) {
                        activity.updateEffectGridView(((ImageInfo) activity.mImageInfos.get(activity.mCurImageItem)).path);
                    }
                }
            } else {
                activity.updateEffectGridView(null);
            }
        }
    }

    @Override
    public void onDragCancel() {
        // Cancelling a drag hides the selection overlay. A failure goes to the same dialog helper
        // used when the picker launch fails.
        try {
            if (activity.mSelectedView != null)
                activity.showSelectedView(false);
        } catch (Exception e) {
            ShareDialogHelper.suppressDialog(activity.getApplicationContext());
        }
    }

    @Override
    public void onPositionChanged(int index) {
        // With a selection overlay present, a new position is treated like touching that cell with
        // a null event, so an empty cell opens the picker. An index of -1 skips that step and only
        // shows the overlay again.
        if (activity.mSelectedView != null) {
            if (index != -1) {
                onItemTouchDown(activity.frame_context
                        .getGestureViewAt(index), index, null);
            }
            activity.showSelectedView(true);
        }
    }
}
