/*
 * A sticker that can be moved, resized and rotated: a FrameLayout holding one content view, either
 * text or an image decoded from assets, inset by margin, with a handle at the top-left and
 * bottom-right corners. showText and showImage replace the content and add the handles and touch
 * listeners, after which dispatchDraw captures a base size, keeps text content in proportion and
 * draws a white rounded border while controls are visible. recordTouchStart stores the start
 * position, margins, centre and rotation offset that moveByDrag, rotateByDrag and resizeByDrag
 * later measure from, so it has to run first.
 */
package com.LorreLio.instaframe.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.EditFrameActivity;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.SystemUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class StickersView extends FrameLayout {
    private static final String TAG = "StickersView";
    private View content;
    /**
     * When false the handles are hidden and dispatchDraw skips the border, its bounds and the text
     * layout.
     */
    boolean controlsVisible = true;
    /**
     * Border rectangle; null until the first visible draw and cleared again by onSizeChanged.
     */
    private RectF bounds;
    boolean textMode = false;
    private String text = null;
    private String fontName = null;
    private int textColor = 0;
    private int maxLines = 1;
    private String assetPath = null;
    /**
     * Size captured at the first draw or resize with a non-zero width and used as the fixed aspect
     * ratio; showText zeroes both so it is captured again.
     */
    private int baseWidth = 0, baseHeight = 0;
    private View.OnFocusChangeListener focusListener = new NoOpFocusChangeListener();
    boolean dragged = false;
    WeakReference selfRef = null;
    StickerActionCallback listener;
    ImageView topHandle;
    /**
     * Set by recordTouchStart; resizeByDrag measures the scale against it.
     */
    float prevRawX;
    float prevRawY;
    private ImageView bottomHandle;
    private int strokeWidth = 5;
    /**
     * Inset of content and border; becomes half the top handle width once laid out, so the border
     * runs through the handle centres.
     */
    int margin = AppConfig.scaledWidth30;
    private View.OnTouchListener topTouchListener = new StickerPressListener(this);
    private View.OnTouchListener bottomTouchListener = new StickerGestureListener(
            this);
    private View.OnTouchListener bodyTouchListener = new StickerTapListener(this);
    long lastTapTime = 0;
    int dragStartLeft;
    int dragStartTop;
    float angle = 0;
    int counter = 0;
    boolean active;
    /**
     * Pivot for rotation and resizing, recorded only on ACTION_DOWN or ACTION_UP.
     */
    float centerX, centerY;
    /**
     * Touch direction at start minus the sticker's rotation, so rotating keeps the grabbed point
     * under the finger.
     */
    int rotationOffset;
    float downRawX, downRawY;

    /**
     * Stores the touch start position, the start margins and, on down/up,
     * the sticker centre and the angle offset to the touch point.
     */
    static void recordTouchStart(final StickersView view, final MotionEvent event) {
        view.downRawX = event.getRawX();
        view.downRawY = event.getRawY();
        view.prevRawX = event.getRawX();
        view.prevRawY = event.getRawY();
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) view.getLayoutParams();
        view.dragStartLeft = p.leftMargin;
        view.dragStartTop = p.topMargin;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_UP) {
            // centerX uses the layout-param width and centerY the measured height, each halved
            // with integer division: p.width 200 and left 50 give 150.
            view.centerX = p.width / 2 + left;
            view.centerY = view.getHeight() / 2 + top;
            // Screen y grows downward, so a touch right of centre gives 0 degrees and one below
            // gives 90; the result is truncated to int.
            view.rotationOffset = (int) Math.toDegrees(Math.atan2(
                    view.downRawY - view.centerY, view.downRawX - view.centerX));
            Log.d("Rotation", " " + view.rotationOffset);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // getRotation exists from API 11; on any exception the unadjusted angle stays.
                    view.rotationOffset = (int) (view.rotationOffset - view.getRotation());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Strict comparisons against the on-screen top-left plus width and height, so a point on an
     * edge counts as outside.
     */
    static boolean isPointInView(final float x, final float y, final View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        return x > left && x < left + view.getWidth() && y > top
                && y < top + view.getHeight();
    }

    /**
     * Moves the sticker by the distance from the touch start and marks it as
     * dragged once it moved more than 15 pixels on an axis.
     */
    static void moveByDrag(final StickersView view, final MotionEvent event) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Deltas run from the touch start, not the last event, so margins are set absolutely: a
        // start leftMargin of 100 and a 30-pixel move give 130.
        int dx = (int) event.getRawX() - (int) view.downRawX;
        int dy = (int) event.getRawY() - (int) view.downRawY;
        p.leftMargin = view.dragStartLeft + dx;
        p.topMargin = view.dragStartTop + dy;
        view.setLayoutParams(p);
        // Exactly 15 pixels does not count as a drag, 16 does, and once set the flag stays true.
        if (!view.dragged) {
            if (dx > 15 || dx < -15) {
                view.dragged = true;
            }
            if (dy > 15 || dy < -15) {
                view.dragged = true;
            }
        }
    }

    /**
     * Clears only the flag: unlike setControlsVisible, handle visibility is left alone and no
     * redraw is requested; it always returns false.
     */
    static boolean resetControlsVisible(final StickersView view) {
        view.controlsVisible = false;
        return false;
    }

    static boolean alwaysFalse() {
        return false;
    }

    static boolean neverTrue() {
        return false;
    }

    public StickersView(Context context) {
        super(context);
        new Matrix();
        setOnFocusChangeListener(focusListener);
        // 5 pixels at a 720-wide screen: 1080 gives 7, 360 gives 2, which the next check raises to
        // 3; tablets always get 3.
        strokeWidth = InstaFrameApp.getScreenWidth() * strokeWidth / 720;
        if (strokeWidth <= 2)
            strokeWidth = 3;

        if (SystemUtils.isTablet())
            strokeWidth = 3;
        selfRef = new WeakReference<StickersView>(this);
    }

    /**
     * Removes every child, content included, and forgets the handles; the content field is kept
     * for the callers to replace.
     */
    private void clearContent() {
        removeAllViews();
        topHandle = null;
        bottomHandle = null;
    }

    /**
     * Called after the content is added, so FrameLayout draws the handles above it.
     */
    private void addHandles() {
        topHandle = new ImageView(getContext());
        topHandle.setImageResource(R.drawable.lu);

        topHandle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams handleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        handleParams.gravity = Gravity.LEFT | Gravity.TOP;
        handleParams.leftMargin = 0;
        handleParams.topMargin = 0;
        addView(topHandle, handleParams);

        bottomHandle = new ImageView(getContext());
        bottomHandle.setImageResource(R.drawable.lv);
        bottomHandle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        topHandle.setOnTouchListener(topTouchListener);
        bottomHandle.setOnTouchListener(bottomTouchListener);
        FrameLayout.LayoutParams handleParams2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        handleParams2.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        handleParams2.rightMargin = 0;
        handleParams2.bottomMargin = 0;
        addView(bottomHandle, handleParams2);

        setOnTouchListener(bodyTouchListener);
    }

    public final boolean isControlsVisible() {
        return controlsVisible;
    }

    public final void setControlsVisible(final boolean visible) {
        // The early return means onStickerReleased fires only when hidden controls become visible.
        if (this.controlsVisible == visible)
            return;
        this.controlsVisible = visible;
        if (visible) {
            if (topHandle != null)
                topHandle.setVisibility(View.VISIBLE);
            if (bottomHandle != null)
                bottomHandle.setVisibility(View.VISIBLE);
            if (null != listener) {
                listener.onStickerReleased(this);
            }
        } else {
            if (topHandle != null)
                topHandle.setVisibility(View.INVISIBLE);
            if (bottomHandle != null)
                bottomHandle.setVisibility(View.INVISIBLE);
        }
        // dispatchDraw adds or drops the border on this redraw.
        invalidate();
    }

    public final void setListener(final StickerActionCallback listener) {
        this.listener = listener;
    }

    public final boolean isTextMode() {
        return this.textMode;
    }

    public final String getText() {
        return this.text;
    }

    public final String getFontName() {
        return this.fontName;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    public final void showText(final String text, final String fontName,
                               final int color, final int maxLines) {
        clearContent();
        this.text = text;
        this.fontName = fontName;
        textColor = color;
        // Zeroed so the base size is captured again for the new text.
        baseWidth = baseHeight = 0;
        this.maxLines = maxLines;
        AutoResizeTextView tv = null;
        tv = new AutoResizeTextView(getContext());
        textMode = true;
        // setLines below fixes the height at exactly maxLines lines, replacing this limit of 3.
        tv.setMaxLines(3);
        tv.setSingleLine(false);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setLines(maxLines);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        tv.targetLines = maxLines;
        tv.setTypeface(SystemUtils.loadTypeface(getContext(), fontName));
        if (content == null) {// first time
        } else {
            removeView(content);
            content = null;
        }
        content = tv;
        // Content fills the sticker minus margin on every side; for text, dispatchDraw later sets
        // an exact width and height.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        contentParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentParams.leftMargin = margin;
        contentParams.topMargin = margin;
        contentParams.rightMargin = margin;
        contentParams.bottomMargin = margin;
        addView(content, contentParams);
        tv.setGravity(Gravity.CENTER);
        addHandles();
    }

    public final String getAssetPath() {
        return this.assetPath;
    }

    public final void showImage(final String path) {
        assetPath = path;

        clearContent();
        ImageView stickerImage = new ImageView(getContext());
        // On IOException the trace is printed and the empty ImageView is still added with handles;
        // assetPath already holds the path.
        try {
            stickerImage.setImageBitmap(BitmapFactory
                    .decodeStream(getContext().getAssets().open(path)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // FIT_XY stretches the bitmap to the content box, so the image takes the sticker's own
        // proportions.
        stickerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        if (content == null) {// first time
        } else {
            removeView(content);
            content = null;
        }
        content = stickerImage;
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        contentParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentParams.leftMargin = margin;
        contentParams.topMargin = margin;
        contentParams.rightMargin = margin;
        contentParams.bottomMargin = margin;
        addView(content, contentParams);
        addHandles();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Drawn before super.dispatchDraw, so the children cover the border.
        if (controlsVisible) {
            Paint strokePaint = new Paint();
            strokePaint.setColor(Color.WHITE);
            strokePaint.setAntiAlias(true);
            strokePaint.setDither(true);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);

            // If the view is still 0 wide this stays 0 and is retried on the next draw.
            if (baseWidth == 0) {
                baseWidth = getWidth();
                baseHeight = getHeight();
            }
            if (bounds == null) {
                if (topHandle != null) {
                    margin = topHandle.getWidth() / 2;
                }
                if (null != content) {
                    FrameLayout.LayoutParams p = (LayoutParams) content
                            .getLayoutParams();
                    if (textMode) {
                        if (baseWidth != 0) {
                            p.leftMargin = margin;
                            p.topMargin = margin;
                            p.rightMargin = margin;
                            p.bottomMargin = margin;
                            // Keeps the base proportions: base 300 by 150, margin 20 and width 400
                            // give p.width 360 and p.height 360 × 110 / 260 = 152.
                            p.width = getWidth() - (margin << 1);
                            int bw = baseWidth - (margin << 1);
                            // When the base width is twice the margin it grows by one, so the
                            // divisor below is 1, not 0.
                            if (bw == 0)
                                ++baseWidth;
                            p.height = (p.width * (baseHeight - (margin << 1)))
                                    / (baseWidth - (margin << 1));
                            content.setLayoutParams(p);
                        }
                    }
                }
                bounds = new RectF(margin, margin, getWidth() - margin,
                        getHeight() - margin);
            }
            // The border appears only once handles exist, that is after showText or showImage.
            if (topHandle != null) {
                canvas.drawRoundRect(bounds, 10, 10, strokePaint);
            }
        }
        // An exception from drawing the children is logged and swallowed.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            Log.e(TAG, "dispatchDraw Exception");
        }
    }

    protected final void resizeByDrag(final MotionEvent event) {
        if (baseWidth == 0) {
            baseWidth = getWidth();
            baseHeight = getHeight();
        }
        final int curX = (int) (event.getRawX() - centerX);
        final int curY = (int) (event.getRawY() - centerY);
        final int prevX = (int) (prevRawX - centerX);
        final int prevY = (int) (prevRawY - centerY);
        // Scale is the current over the stored distance from the centre: 200 wide, 100 before and
        // 120 now give newWidth 240.
        final double curDist = Math.sqrt(curX * curX + curY * curY);
        final double prevDist = Math.sqrt(prevX * prevX + prevY * prevY);
        int newWidth = (int) (getWidth() * curDist / prevDist);
        int newHeight = 0;
        // Base 300 by 150 and newWidth 240 give height 120; without a base the same scale is
        // applied to the current height.
        if (baseWidth > 0) {
            newHeight = (baseHeight * newWidth) / baseWidth;
        } else {
            newHeight = (int) ((getHeight() * curDist) / prevDist);
        }
        final int widthDiff = newWidth - getWidth();
        final int heightDiff = newHeight - getHeight();
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) getLayoutParams();
        int scaledWidth = AppConfig.scaledWidth128;
        int maxContentDim = InstaFrameApp.getScreenWidth();
        int maxContentHeight = InstaFrameApp.getScreenWidth();
        // mCurRatio 1 caps width at two thirds of the screen width; 2, 3 and 4 cap height at two
        // thirds, three quarters and half; any other value keeps both at the screen width.
        switch (EditFrameActivity.mCurRatio) {
            case 1:
                maxContentDim = maxContentHeight << 1;
                maxContentDim = maxContentDim / 3;
                break;
            case 2:
                maxContentHeight = maxContentDim << 1;
                maxContentHeight = maxContentHeight / 3;
                break;
            case 3:
                maxContentHeight = maxContentDim * 3;
                maxContentHeight = maxContentHeight / 4;
                break;
            case 4:
                maxContentHeight = maxContentHeight / 2;
                break;
            default:
                break;
        }
        // A 1080 screen with ratio 3 gives a height cap of 810 and maxSize 607, or 810 in text
        // mode.
        int maxSize = Math.min(maxContentDim, maxContentHeight) * 3 / 4;
        if (textMode)
            maxSize = Math.min(maxContentDim, maxContentHeight);
        // The first pair tests the current size: shrinking stops below AppConfig.scaledWidth128
        // and growing above maxSize, but the opposite direction is still allowed; widthDiff alone
        // sets the direction.
        if ((p.width < scaledWidth || p.height < scaledWidth) && widthDiff < 0) {
            return;
        }
        if ((p.width > maxSize || p.height > maxSize)
                && widthDiff > 0) {
            return;
        }
        // The second check tests the new size. It goes into the params, the margins move and
        // setLayoutParams runs only if it passes.
        if ((newWidth < scaledWidth || newHeight < scaledWidth) && widthDiff < 0) {
            return;
        }
        if ((newWidth > maxSize || newHeight > maxSize)
                && widthDiff > 0) {
            return;
        }
        p.width = newWidth;
        p.height = newHeight;
        // Moving the margins by half the change keeps the centre fixed: growing by 40 shifts
        // leftMargin 20 to the left.
        p.leftMargin -= widthDiff / 2;
        p.topMargin -= heightDiff / 2;
        setLayoutParams(p);
    }

    public final float getAngle() {
        return this.angle;
    }

    @SuppressLint("NewApi")
    public final void setAngle(final float angle) {
        // Only above API 11; the loops fold the angle into 0 to 360, so -30 becomes 330, 370
        // becomes 10 and 360 stays 360.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            this.angle = angle;
            while (this.angle < 0) {
                this.angle += 360;
            }
            while (this.angle > 360) {
                this.angle -= 360;
            }
            try {
                setRotation(this.angle);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldW,
                              final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Clearing bounds makes the next draw rebuild the border and the text layout for the new
        // size.
        if (topHandle != null) {
            margin = topHandle.getWidth() / 2;
        }
        bounds = null;
    }

    /**
     * Rotates the sticker to the angle of the touch point around its centre,
     * minus the offset recorded at touch start.
     */
    static void rotateByDrag(final StickersView view, final MotionEvent event) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            double dx = event.getRawX() - view.centerX;
            // With an offset of 45 and the finger now at 135 degrees, the sticker turns to 90.
            view.angle = (float) Math.toDegrees(Math.atan2(event.getRawY() - view.centerY, dx))
                    - view.rotationOffset;
            Log.d("Rotation", "get Rotation =" + view.getRotation());
            Log.d("Rotation", "new Rotation =" + view.angle);
            while (view.angle < 0) {
                view.angle += 360;
            }
            while (view.angle > 360) {
                view.angle -= 360;
            }
            try {
                view.setRotation(view.angle);
            } catch (Exception e) {

            }
        }
    }
}
