/*
 * Builds a frame overlay bitmap: a canvas sized by a mode code, with edge strips along its sides
 * and up to four corner pieces drawn on top, each decoded from a FramePiece resource. compose
 * picks the size and, by layoutType, hands off to composeSymmetric or composeAsymmetric.
 * composeSymmetric insets every edge by the top-left corner, and composeAsymmetric insets each
 * edge by its own two corners. Both go through createEdgeBitmap and loadPiece to decode, turn and
 * mirror pieces, and both draw every edge before any corner. The pixel format is a static field
 * shared by every call.
 */
package com.LorreLio.instaframe.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.image.BitmapUtils;
import com.LorreLio.instaframe.utils.AppUtils;
import com.LorreLio.instaframe.utils.SystemUtils;

/**
 * Frame builder
 */

public final class FrameComposer {

    /**
     * Shared by all instances and calls. Only the constructor changes it, and only to ARGB_4444,
     * so once one composer is built on a low-memory device, every later bitmap in the process uses
     * the smaller format.
     */
    private static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    /**
     * Pieces left null are skipped when drawing and count as 0 in edge insets.
     */
    public FramePiece bottomLeftPiece;
    public FramePiece bottomEdgePiece;
    public FramePiece bottomRightPiece;
    public int borderWidth;
    public int color;
    public int layoutType;
    public FramePiece leftEdgePiece;
    public FramePiece rightEdgePiece;
    public int style;
    public FramePiece topLeftPiece;
    public FramePiece topEdgePiece;
    public FramePiece topRightPiece;

    public FrameComposer() {
        this.style = 0;
        // Layout 1 routes compose to composeAsymmetric unless a caller changes it.
        this.layoutType = 1;
        // ARGB_4444 stores 2 bytes per pixel instead of 4, so a 960 x 960 canvas takes 1,843,200
        // bytes instead of 3,686,400.
        if (AppUtils.isLowRamDevice() || SystemUtils.getMemoryClass() <= 16) {
            bitmapConfig = Bitmap.Config.ARGB_4444;
        }
    }

    public static Bitmap compose(FrameComposer composer, int mode) {
        int w;
        int h;
        // Mode sets the canvas size in pixels: 1 is 640 x 960, 2 is 960 x 640, 3 is 960 x 720 and
        // 4 is 960 x 480. Any other value, 0 included, gives a 960 x 960 square.
        switch (mode) {
            case 1:
                w = 640;
                h = 960;
                break;
            case 2:
                w = 960;
                h = 640;
                break;
            case 3:
                w = 960;
                h = 720;
                break;
            case 4:
                w = 960;
                h = 480;
                break;
            default:
                w = 960;
                h = 960;
                break;
        }

        // Layout 0 gives an empty canvas, 1 and 5 use per-corner insets, and 2 to 4 use top-left
        // insets. Any other layout returns null, so callers must handle a null bitmap.
        switch (composer.layoutType) {
            case 0:
                Bitmap bitmapEmpty = Bitmap.createBitmap(w, h, bitmapConfig);
                Canvas canvasEmpty = new Canvas(bitmapEmpty);
                canvasEmpty.drawColor(Color.TRANSPARENT);

                return bitmapEmpty;
            case 1:
                return composeAsymmetric(composer, w, h);
            case 2:
                return composeSymmetric(composer, w, h);
            case 3:
                return composeSymmetric(composer, w, h);
            case 4:
                return composeSymmetric(composer, w, h);
            case 5:
                return composeAsymmetric(composer, w, h);
            default:
                return null;
        }
    }

    /**
     * Worked case on a 960 x 960 canvas with a 120 x 100 top-left corner: the top and bottom edges
     * are 960 - 240 = 720 px wide, drawn from x = 120. The side edges are 960 - 200 = 760 px tall,
     * drawn from y = 100, whatever the sizes of the other corners.
     */
    private static Bitmap composeSymmetric(FrameComposer composer, int w, int h) {
        Bitmap bitmap;
        Canvas canvas;

        int width = w;
        int height = h;
        bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        // Both sides use the top-left corner's size
        int cornerSize = 0;
        int cornerHeight = 0;
        if (composer.topLeftPiece != null) {
            cornerSize = composer.topLeftPiece.bounds.outWidth;
            cornerHeight = composer.topLeftPiece.bounds.outHeight;
        }
        // Horizontal edges keep the given width and take their height from the piece. If the
        // top-left corner is wider than half the canvas, the width is not positive, so the edge
        // comes back null and is skipped.
        Bitmap verticalEdgePiece = createEdgeBitmap(composer.topEdgePiece, width - (cornerSize << 1), height, false);
        Bitmap reusedBottomBitmap = createEdgeBitmap(composer.bottomEdgePiece, width - (cornerSize << 1), height, false);
        Bitmap sideBitmap = createEdgeBitmap(composer.leftEdgePiece, width, height - (cornerHeight << 1), true);
        Bitmap reusedBitmap5 = createEdgeBitmap(composer.rightEdgePiece, width, height - (cornerHeight << 1), true);
        Bitmap piece1Top = loadPiece(composer.topLeftPiece);
        Bitmap piece2Top = loadPiece(composer.topRightPiece);
        Bitmap piece1Bottom = loadPiece(composer.bottomLeftPiece);
        Bitmap piece2Bottom = loadPiece(composer.bottomRightPiece);

        // Edges are drawn before corners so each corner painted later covers the edge pixels under
        // it. Each bitmap is recycled right after drawing to free its pixels early, and it must
        // not be used afterwards.
        if (verticalEdgePiece != null) {
            canvas.drawBitmap(verticalEdgePiece, cornerSize, 0.0f, null);
            verticalEdgePiece.recycle();
        }
        if (reusedBottomBitmap != null) {
            // The bottom edge is pinned to the canvas bottom by its own height, and the right edge
            // below is pinned to the right side by its own width.
            canvas.drawBitmap(reusedBottomBitmap, cornerSize, height - reusedBottomBitmap.getHeight(), null);
            reusedBottomBitmap.recycle();
        }
        if (sideBitmap != null) {
            canvas.drawBitmap(sideBitmap, 0.0f, cornerHeight, null);
            sideBitmap.recycle();
        }
        if (reusedBitmap5 != null) {
            canvas.drawBitmap(reusedBitmap5, width - reusedBitmap5.getWidth(), cornerHeight, null);
            reusedBitmap5.recycle();
        }
        // Corners are placed at the four canvas corners using each decoded piece's own size, not
        // the bounds used for the insets.
        if (piece1Top != null) {
            canvas.drawBitmap(piece1Top, 0.0f, 0.0f, null);
            piece1Top.recycle();
        }
        if (piece2Top != null) {
            canvas.drawBitmap(piece2Top, width - piece2Top.getWidth(), 0.0f, null);
        }
        if (piece1Bottom != null) {
            canvas.drawBitmap(piece1Bottom, 0.0f, height - piece1Bottom.getHeight(), null);
            piece1Bottom.recycle();
        }
        if (piece2Bottom != null) {
            canvas.drawBitmap(piece2Bottom, width - piece2Bottom.getWidth(), height - piece2Bottom.getHeight(), null);
            piece2Bottom.recycle();
        }

        return bitmap;
    }

    /**
     * Decodes the resource, turns it clockwise by size degrees, then mirrors: rotation 1 left to
     * right, 2 top to bottom, any other value leaves it as is. A null piece gives null.
     */
    private static Bitmap loadPiece(FramePiece framePiece) {
        if (framePiece != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(InstaFrameApp.getAppContext().getResources(), framePiece.resourceId, null);
            bitmap = BitmapUtils.rotateBitmap(bitmap, framePiece.size);
            if (framePiece.rotation == 1) {
                return BitmapUtils.mirror(bitmap, true);
            }
            if (framePiece.rotation == 2) {
                return BitmapUtils.mirror(bitmap, false);
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Builds an edge strip. For a horizontal edge (verticalSize false), the width is the span
     * between corners and the height is the piece's own; for a vertical edge, the height is the
     * span and the width is the piece's. The new bitmap uses the shared config and is filled from
     * the piece by BitmapUtils.copyInto. A null piece, or a span of zero or less, returns null.
     */
    private static Bitmap createEdgeBitmap(FramePiece framePiece, int w, int h, boolean verticalSize) {
        if (framePiece != null) {
            Bitmap sample;
            Bitmap loadPiece = loadPiece(framePiece);
            if (verticalSize) {
                w = loadPiece.getWidth();
            } else {
                h = loadPiece.getHeight();
            }
            // E.g. two 500 px top corners on a 960 px canvas leave 960 - 1000 = -40, so no strip
            // is made.
            if (w > 0 && h > 0) {
                sample = Bitmap.createBitmap(w, h, bitmapConfig);
                BitmapUtils.copyInto(loadPiece, sample);
            } else {
                sample = null;
            }

            return sample;
        }
        return null;
    }

    /**
     * Each edge fits between its own two corners: a top edge between 120 and 80 px top corners is
     * 960 - 120 - 80 = 760 px, drawn from x = 120; a left edge starts below the top-left corner
     * and stops above the bottom-left one.
     */
    private static Bitmap composeAsymmetric(FrameComposer composer, int w, int h) {
        Bitmap bitmap;
        Canvas canvas;

        int width = w;
        int height = h;
        bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        // Edges are fitted between the corners at their two ends
        int leftCornerWidth = 0;
        int leftCornerHeight = 0;
        int rightCornerWidth = 0;
        int rightCornerHeight = 0;
        // A missing corner counts as 0 in the inset.
        if (composer.topLeftPiece != null) {
            leftCornerWidth = composer.topLeftPiece.bounds.outWidth;
            leftCornerHeight = composer.topLeftPiece.bounds.outHeight;
        }
        if (composer.topRightPiece != null) {
            rightCornerWidth = composer.topRightPiece.bounds.outWidth;
            rightCornerHeight = composer.topRightPiece.bounds.outHeight;
        }
        // Bottom corners set the bottom edge's width and, together with the top corners, the
        // lengths of the side edges.
        int bottomLeftWidth = 0;
        int bottomLeftHeight = 0;
        int bottomRightWidth = 0;
        int bottomRightHeight = 0;
        if (composer.bottomLeftPiece != null) {
            bottomLeftWidth = composer.bottomLeftPiece.bounds.outWidth;
            bottomLeftHeight = composer.bottomLeftPiece.bounds.outHeight;
        }
        if (composer.bottomRightPiece != null) {
            bottomRightWidth = composer.bottomRightPiece.bounds.outWidth;
            bottomRightHeight = composer.bottomRightPiece.bounds.outHeight;
        }

        Bitmap bitmapTopEdge = createEdgeBitmap(composer.topEdgePiece, width - leftCornerWidth - rightCornerWidth, height, false);
        Bitmap bitmapBottomEdge = createEdgeBitmap(composer.bottomEdgePiece, width - bottomLeftWidth - bottomRightWidth, height, false);
        // Each side edge runs from below its top corner to above its bottom corner. With height
        // 960, a 100 px tall top-left corner and a 140 px tall bottom-left corner, the left edge
        // is 720 px tall, drawn from y = 100.
        Bitmap bitmapLeftEdge = createEdgeBitmap(composer.leftEdgePiece, width, height - leftCornerHeight - bottomLeftHeight, true);
        Bitmap bitmapRightEdge = createEdgeBitmap(composer.rightEdgePiece, width, height - rightCornerHeight - bottomRightHeight, true);
        Bitmap piece1Top = loadPiece(composer.topLeftPiece);
        Bitmap piece2Top = loadPiece(composer.topRightPiece);
        Bitmap piece1Bottom = loadPiece(composer.bottomLeftPiece);
        Bitmap piece2Bottom = loadPiece(composer.bottomRightPiece);

        if (bitmapTopEdge != null) {
            canvas.drawBitmap(bitmapTopEdge, leftCornerWidth, 0.0f, null);
            bitmapTopEdge.recycle();
        }
        if (bitmapBottomEdge != null) {
            // The bottom edge starts right of the bottom-left corner, not the top-left one.
            canvas.drawBitmap(bitmapBottomEdge, bottomLeftWidth, height - bitmapBottomEdge.getHeight(), null);
            bitmapBottomEdge.recycle();
        }
        if (bitmapLeftEdge != null) {
            canvas.drawBitmap(bitmapLeftEdge, 0.0f, leftCornerHeight, null);
            bitmapLeftEdge.recycle();
        }
        if (bitmapRightEdge != null) {
            // The right edge starts below the top-right corner's height, not the top-left's.
            canvas.drawBitmap(bitmapRightEdge, width - bitmapRightEdge.getWidth(), rightCornerHeight, null);
            bitmapRightEdge.recycle();
        }
        // Corners are drawn last so they cover the ends of the edges.
        if (piece1Top != null) {
            canvas.drawBitmap(piece1Top, 0.0f, 0.0f, null);
            piece1Top.recycle();
        }
        if (piece2Top != null) {
            canvas.drawBitmap(piece2Top, width - piece2Top.getWidth(), 0.0f, null);
        }
        if (piece1Bottom != null) {
            canvas.drawBitmap(piece1Bottom, 0.0f, height - piece1Bottom.getHeight(), null);
            piece1Bottom.recycle();
        }
        if (piece2Bottom != null) {
            canvas.drawBitmap(piece2Bottom, width - piece2Bottom.getWidth(), height - piece2Bottom.getHeight(), null);
            piece2Bottom.recycle();
        }

        return bitmap;
    }
}
