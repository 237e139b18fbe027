/*
 * Builds collage layouts as lists of rectangles whose coordinates are fractions (0 to 1) of the
 * canvas, with every cell inset by the shared gap. createLayout maps an integer mode to a fresh
 * FrameConfig whose items are FrameStyle regions; some modes place each region with literal half
 * and third boundaries, others call row and column helpers that split a half or a third of the
 * canvas into n equal cells and append them in order. getLayoutsByCellCount builds every mode from
 * 0 to 60 and keeps those whose region count equals the requested image count. The static gap is
 * read each time a layout is built, so a change to it affects only layouts built afterwards.
 */
package com.LorreLio.instaframe.collage;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图布局类
 * 所有区域坐标均为相对于画布的比例（0~1）
 */
public final class CollageLayouts {

    /**
     * Fraction of the canvas used both as the outer margin and as the spacing between neighbouring
     * cells. With 0.008, outer edges sit at 0.008 and 0.992, and a split at 0.5 ends one cell at
     * 0.496 and starts the next at 0.504. RectF stores plain numbers, so regions already built
     * keep the old spacing after this changes. The helpers need (n + 1) * gap below 1 for the
     * largest n they are given (4 here); otherwise cell sizes become zero or negative.
     */
    public static float gap = 0.008F;
    public static int current = 0;

    /**
     * 根据布局模式创建布局
     */
    public static FrameConfig createLayout(int mode) {
        FrameConfig layout;
        
        switch (mode) {
            // 1张图片布局
            case 0:
                layout = createFullFrame();
                break;
            
            // 2张图片布局
            case 1:
                layout = new FrameConfig();
                // 左区域
                FrameStyle twoLeft = new FrameStyle();
                // Each cell gives up gap / 2 at the shared split, so two neighbours together leave
                // exactly one gap between them: the left cell spans x 0.008 to 0.496 and the right
                // cell spans 0.504 to 0.992.
                twoLeft.region = new RectF(gap, gap, 0.5f - gap / 2, 1 - gap);
                layout.items.add(twoLeft);
                // 右区域
                FrameStyle twoRight = new FrameStyle();
                twoRight.region = new RectF(0.5f + gap / 2, gap, 1 - gap, 1 - gap);
                layout.items.add(twoRight);
                break;
            case 2:
                layout = new FrameConfig();
                // 上区域
                FrameStyle twoTop = new FrameStyle();
                // Same arithmetic as mode 1 on the y axis: the top cell ends at 0.496 and the
                // bottom cell starts at 0.504.
                twoTop.region = new RectF(gap, gap, 1 - gap, 0.5f - gap / 2);
                layout.items.add(twoTop);
                // 下区域
                FrameStyle twoBottom = new FrameStyle();
                twoBottom.region = new RectF(gap, 0.5f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(twoBottom);
                break;
            
            // 3张图片布局
            case 3:
                layout = new FrameConfig();
                // 左侧大区域
                FrameStyle threeLeftBig = new FrameStyle();
                // The tall left cell runs the full inset height, and the right half is split at y
                // 0.5 with the same gap / 2 insets, giving three regions.
                threeLeftBig.region = new RectF(gap, gap, 0.5f - gap / 2, 1 - gap);
                layout.items.add(threeLeftBig);
                // 右上小区域
                FrameStyle threeRightTop = new FrameStyle();
                threeRightTop.region = new RectF(0.5f + gap / 2, gap, 1 - gap, 0.5f - gap / 2);
                layout.items.add(threeRightTop);
                // 右下小区域
                FrameStyle threeRightBottom = new FrameStyle();
                threeRightBottom.region = new RectF(0.5f + gap / 2, 0.5f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(threeRightBottom);
                break;
            case 4:
                layout = new FrameConfig();
                // 右侧大区域
                FrameStyle threeRight = new FrameStyle();
                // Mirror of mode 3. The tall cell is added first here, so item 0 is on the right,
                // not on the left.
                threeRight.region = new RectF(0.5f + gap / 2, gap, 1 - gap, 1 - gap);
                layout.items.add(threeRight);
                // 左上小区域
                FrameStyle threeLeftTop = new FrameStyle();
                threeLeftTop.region = new RectF(gap, gap, 0.5f - gap / 2, 0.5f - gap / 2);
                layout.items.add(threeLeftTop);
                // 左下小区域
                FrameStyle threeLeftBottom = new FrameStyle();
                threeLeftBottom.region = new RectF(gap, 0.5f + gap / 2, 0.5f - gap / 2, 1 - gap);
                layout.items.add(threeLeftBottom);
                break;
            case 5:
                layout = new FrameConfig();
                // 左上区域（占2/3高度）
                FrameStyle threeTopLeft = new FrameStyle();
                // The 2/3 boundary uses the float nearest to 2/3. The top cells end at about
                // 0.6627 and the wide bottom cell starts at about 0.6707.
                threeTopLeft.region = new RectF(gap, gap, 0.5f - gap / 2, 0.6666667f - gap / 2);
                layout.items.add(threeTopLeft);
                // 右上区域（占2/3高度）
                FrameStyle threeTopRight = new FrameStyle();
                threeTopRight.region = new RectF(0.5f + gap / 2, gap, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(threeTopRight);
                // 下方通栏区域
                FrameStyle threeBottomWide = new FrameStyle();
                threeBottomWide.region = new RectF(gap, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(threeBottomWide);
                break;
            case 6:
                layout = new FrameConfig();
                // 三个等高横条
                FrameStyle threeRowTop = new FrameStyle();
                // Boundaries come out at about 0.3293/0.3373 and 0.6627/0.6707. The outer bands
                // are therefore about 0.3213 tall, while the middle band is about 0.3253, because
                // it loses only gap / 2 on each side.
                threeRowTop.region = new RectF(gap, gap, 1 - gap, 0.33333334f - gap / 2);
                layout.items.add(threeRowTop);
                FrameStyle threeRowMiddle = new FrameStyle();
                threeRowMiddle.region = new RectF(gap, 0.33333334f + gap / 2, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(threeRowMiddle);
                FrameStyle threeRowBottom = new FrameStyle();
                threeRowBottom.region = new RectF(gap, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(threeRowBottom);
                break;
            
            // 4张图片布局
            case 7:
                layout = new FrameConfig();
                // Regions are added column by column: top-left, bottom-left, top-right,
                // bottom-right. Item index 1 is therefore the lower-left cell.
                FrameStyle fourGridA = new FrameStyle();
                fourGridA.region = new RectF(gap, gap, 0.5f - gap / 2f, 0.5f - gap / 2f);
                layout.items.add(fourGridA);
                FrameStyle fourGridB = new FrameStyle();
                fourGridB.region = new RectF(gap, 0.5f + gap / 2f, 0.5f - gap / 2f, 1 - gap);
                layout.items.add(fourGridB);
                FrameStyle fourGridC = new FrameStyle();
                fourGridC.region = new RectF(0.5f + gap / 2f, gap, 1 - gap, 0.5f - gap / 2f);
                layout.items.add(fourGridC);
                FrameStyle fourGridD = new FrameStyle();
                fourGridD.region = new RectF(0.5f + gap / 2f, 0.5f + gap / 2f, 1 - gap, 1 - gap);
                layout.items.add(fourGridD);
                break;
            case 8:
                layout = new FrameConfig();
                // 上方三个并排小区域
                FrameStyle fourTopA = new FrameStyle();
                // The top half is cut at the literal thirds with gap / 2 on each side of each cut;
                // the fourth region is the full-width bottom half.
                fourTopA.region = new RectF(gap, gap, 0.33333334f - gap / 2, 0.5f - gap / 2);
                layout.items.add(fourTopA);
                FrameStyle fourTopB = new FrameStyle();
                fourTopB.region = new RectF(0.33333334f + gap / 2, gap, 0.6666667f - gap / 2, 0.5f - gap / 2);
                layout.items.add(fourTopB);
                FrameStyle fourTopC = new FrameStyle();
                fourTopC.region = new RectF(0.6666667f + gap / 2, gap, 1 - gap, 0.5f - gap / 2);
                layout.items.add(fourTopC);
                // 下方通栏区域
                FrameStyle fourBottomWide = new FrameStyle();
                fourBottomWide.region = new RectF(gap, 0.5f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(fourBottomWide);
                break;
            case 9:
                // Four equal full-width strips; the helper computes their heights so that five
                // gaps fit exactly.
                layout = createHorizontalStrips();
                break;
            case 10:
                layout = createVerticalStrips();
                break;
            case 11:
                layout = new FrameConfig();
                // The two column helpers size their cells independently. The three left cells are
                // each (1 - 4 * 0.008) / 3 ≈ 0.3227 tall, and the single right cell spans 0.008 to
                // 0.992.
                addLeftColumn(layout, 3);
                addRightColumn(layout, 1);
                break;
            case 12:
                layout = new FrameConfig();
                addLeftColumn(layout, 1);
                addRightColumn(layout, 3);
                break;
            case 13:
                layout = new FrameConfig();
                addLeftColumn(layout, 1);
                // One tall left cell plus four right cells, so this mode yields five regions.
                addRightColumn(layout, 4);
                break;
            
            // 更多变化样式 - 非均匀占比布局
            case 14:
                layout = new FrameConfig();
                // The third-column helpers use equal box widths of about 0.3227 each. This mode
                // yields four regions: two stacked on the left and one full-height column each in
                // the centre and on the right.
                addThirdLeftColumn(layout, 2);
                addThirdCenterColumn(layout, 1);
                addThirdRightColumn(layout, 1);
                break;
            case 15:
                layout = new FrameConfig();
                // Two full-width bands for the top and middle thirds, plus a bottom third split
                // into two halves of width (1 - 3 * 0.008) / 2 = 0.488; four regions.
                addTopThirdRow(layout, 1);
                addMiddleThirdRow(layout, 1);
                addBottomThirdRow(layout, 2);
                break;
            case 16:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 1);
                addThirdCenterColumn(layout, 2);
                addThirdRightColumn(layout, 1);
                break;
            case 17:
                layout = new FrameConfig();
                addTopThirdRow(layout, 1);
                addMiddleThirdRow(layout, 2);
                addBottomThirdRow(layout, 1);
                break;
            case 18:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 2);
                addThirdCenterColumn(layout, 1);
                addThirdRightColumn(layout, 2);
                break;
            case 19:
                layout = new FrameConfig();
                // Split outer rows with a single middle band; yields five regions.
                addTopThirdRow(layout, 2);
                addMiddleThirdRow(layout, 1);
                addBottomThirdRow(layout, 2);
                break;
            case 20:
                layout = new FrameConfig();
                // 左上小区域
                FrameStyle unevenLeftTop = new FrameStyle();
                // The left column is cut at 1/3 and the right column at 2/3, so the horizontal
                // seams are staggered between the two halves.
                unevenLeftTop.region = new RectF(gap, gap, 0.5f - gap / 2, 0.33333334f - gap / 2);
                layout.items.add(unevenLeftTop);
                // 左下大区域
                FrameStyle unevenLeftBottom = new FrameStyle();
                unevenLeftBottom.region = new RectF(gap, 0.33333334f + gap / 2, 0.5f - gap / 2, 1 - gap);
                layout.items.add(unevenLeftBottom);
                // 右上大区域
                FrameStyle unevenRightTop = new FrameStyle();
                unevenRightTop.region = new RectF(0.5f + gap / 2, gap, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(unevenRightTop);
                // 右下小区域
                FrameStyle unevenRightBottom = new FrameStyle();
                unevenRightBottom.region = new RectF(0.5f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(unevenRightBottom);
                break;
            case 21:
                layout = new FrameConfig();
                // 左上小区域
                FrameStyle unevenBTopLeft = new FrameStyle();
                // Staggered vertically: the top row is cut at x ≈ 0.3293/0.3373 and the bottom row
                // at x ≈ 0.6627/0.6707.
                unevenBTopLeft.region = new RectF(gap, gap, 0.33333334f - gap / 2, 0.5f - gap / 2);
                layout.items.add(unevenBTopLeft);
                // 左下大区域
                FrameStyle unevenBBottomLeft = new FrameStyle();
                unevenBBottomLeft.region = new RectF(gap, 0.5f + gap / 2, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(unevenBBottomLeft);
                // 右上大区域
                FrameStyle unevenBTopRight = new FrameStyle();
                unevenBTopRight.region = new RectF(0.33333334f + gap / 2, gap, 1 - gap, 0.5f - gap / 2);
                layout.items.add(unevenBTopRight);
                // 右下小区域
                FrameStyle unevenBBottomRight = new FrameStyle();
                unevenBBottomRight.region = new RectF(0.6666667f + gap / 2, 0.5f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(unevenBBottomRight);
                break;
            
            // 4张图片的更多变化
            case 22:
                layout = new FrameConfig();
                // With two cells the helper gives height (1 - 3 * 0.008) / 2 = 0.488, so the left
                // cells span 0.008 to 0.496 and 0.504 to 0.992, matching the literal half split.
                // The right half is then cut at 2/3, giving four regions.
                addLeftColumn(layout, 2);
                // 右上大区域
                FrameStyle twoUnevenRightTop = new FrameStyle();
                twoUnevenRightTop.region = new RectF(0.5f + gap / 2, gap, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(twoUnevenRightTop);
                // 右下小区域
                FrameStyle twoUnevenRightBottom = new FrameStyle();
                twoUnevenRightBottom.region = new RectF(0.5f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(twoUnevenRightBottom);
                break;
            case 23:
                layout = new FrameConfig();
                addLeftColumn(layout, 2);
                // Two left cells and three right cells; this yields five regions.
                addRightColumn(layout, 3);
                break;
            case 24:
                layout = new FrameConfig();
                addLeftColumn(layout, 3);
                addRightColumn(layout, 2);
                break;
            case 25:
                layout = new FrameConfig();
                // The row helpers split only along x inside a fixed half of the height. Two top
                // cells are each 0.488 wide, and three bottom cells are each (1 - 0.032) / 3 ≈
                // 0.3227 wide.
                addTopRow(layout, 2);
                addBottomRow(layout, 3);
                break;
            case 26:
                layout = new FrameConfig();
                addTopRow(layout, 3);
                addBottomRow(layout, 2);
                break;
            case 27:
                layout = new FrameConfig();
                addLeftColumn(layout, 4);
                addRightColumn(layout, 1);
                break;
            case 28:
                layout = new FrameConfig();
                addTopRow(layout, 1);
                addBottomRow(layout, 4);
                break;
            case 31:
                layout = new FrameConfig();
                // Placed between 28 and 29 in the text; the position of a label in a switch has no
                // effect on which case is chosen.
                addTopRow(layout, 4);
                addBottomRow(layout, 1);
                break;
            case 29:
                layout = new FrameConfig();
                // A full-width top third, then a middle band cut at 1/3 and a bottom band cut at
                // 2/3; five regions.
                addTopThirdRow(layout, 1);
                // 左中小区域
                FrameStyle fourCornerBigA = new FrameStyle();
                fourCornerBigA.region = new RectF(gap, 0.33333334f + gap / 2, 0.33333334f - gap / 2, 0.6666667f - gap / 2);
                layout.items.add(fourCornerBigA);
                // 左下区域
                FrameStyle fourCornerBigB = new FrameStyle();
                fourCornerBigB.region = new RectF(gap, 0.6666667f + gap / 2, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(fourCornerBigB);
                // 右中区域
                FrameStyle fourCornerBigC = new FrameStyle();
                fourCornerBigC.region = new RectF(0.33333334f + gap / 2, 0.33333334f + gap / 2, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(fourCornerBigC);
                // 右下小区域
                FrameStyle fourCornerBigD = new FrameStyle();
                fourCornerBigD.region = new RectF(0.6666667f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(fourCornerBigD);
                break;
            case 30:
                layout = new FrameConfig();
                // 左上区域
                FrameStyle fourSymbolA = new FrameStyle();
                fourSymbolA.region = new RectF(gap, gap, 0.33333334f - gap / 2, 0.33333334f - gap / 2);
                layout.items.add(fourSymbolA);
                // 右上区域
                FrameStyle fourSymbolB = new FrameStyle();
                fourSymbolB.region = new RectF(0.33333334f + gap / 2, gap, 1 - gap, 0.33333334f - gap / 2);
                layout.items.add(fourSymbolB);
                // This middle band comes from the equal-box formula and runs y ≈ 0.3387 to 0.6613.
                // The literal cells above and below use 1/3 − gap/2 and 2/3 + gap/2 instead (≈
                // 0.3293 and ≈ 0.6707).
                addMiddleThirdRow(layout, 1);
                // 左下区域
                FrameStyle fourSymbolC = new FrameStyle();
                fourSymbolC.region = new RectF(gap, 0.6666667f + gap / 2, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(fourSymbolC);
                // 右下小区域
                FrameStyle fourSymbolD = new FrameStyle();
                fourSymbolD.region = new RectF(0.6666667f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(fourSymbolD);
                break;
            case 33:
                layout = new FrameConfig();
                // 左上区域
                FrameStyle fourSymbolBigA = new FrameStyle();
                fourSymbolBigA.region = new RectF(gap, gap, 0.33333334f - gap / 2, 0.33333334f - gap / 2);
                layout.items.add(fourSymbolBigA);
                FrameStyle fourSymbolBigB = new FrameStyle();
                fourSymbolBigB.region = new RectF(gap, 0.33333334f + gap / 2, 0.33333334f - gap / 2, 1 - gap);
                layout.items.add(fourSymbolBigB);
                // The centre column from the helper spans x ≈ 0.3387 to 0.6613 at full height; the
                // cells on either side are placed with literal third boundaries.
                addThirdCenterColumn(layout, 1);
                FrameStyle fourSymbolBigC = new FrameStyle();
                fourSymbolBigC.region = new RectF(0.6666667f + gap / 2, gap, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(fourSymbolBigC);
                // 右下小区域
                FrameStyle fourSymbolBigD = new FrameStyle();
                fourSymbolBigD.region = new RectF(0.6666667f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(fourSymbolBigD);
                break;
            
            // 5张图片布局 - 更多变化样式
            case 32:
                layout = new FrameConfig();
                // One full-height left third, then the centre and the right column, each cut at a
                // different height, for five regions in total.
                addThirdLeftColumn(layout, 1);
                FrameStyle fourWIRightTop = new FrameStyle();
                fourWIRightTop.region = new RectF(0.33333334f + gap / 2, gap, 0.6666667f - gap / 2, 0.33333334f - gap / 2);
                layout.items.add(fourWIRightTop);
                FrameStyle fourWIRightCenter = new FrameStyle();
                fourWIRightCenter.region = new RectF(0.33333334f + gap / 2, 0.33333334f + gap / 2, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(fourWIRightCenter);
                FrameStyle fourWiRightBottom = new FrameStyle();
                fourWiRightBottom.region = new RectF(0.6666667f + gap / 2, gap, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(fourWiRightBottom);
                FrameStyle fourWiRightLast = new FrameStyle();
                fourWiRightLast.region = new RectF(0.6666667f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(fourWiRightLast);
                break;
            case 34:
                layout = new FrameConfig();
                // 左上区域
                FrameStyle fourSymbolBig1A = new FrameStyle();
                fourSymbolBig1A.region = new RectF(gap, gap, 0.33333334f - gap / 2, 0.33333334f - gap / 2);
                layout.items.add(fourSymbolBig1A);
                FrameStyle fourSymbolBig1B = new FrameStyle();
                fourSymbolBig1B.region = new RectF(0.33333334f + gap / 2, gap, 1 - gap, 0.33333334f - gap / 2);
                layout.items.add(fourSymbolBig1B);
                FrameStyle fourSymbolBig1C = new FrameStyle();
                fourSymbolBig1C.region = new RectF(gap, 0.33333334f + gap / 2, 0.6666667f - gap / 2, 0.6666667f - gap / 2);
                layout.items.add(fourSymbolBig1C);
                FrameStyle fourSymbolBig1D = new FrameStyle();
                fourSymbolBig1D.region = new RectF(0.6666667f + gap / 2, 0.33333334f + gap / 2, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(fourSymbolBig1D);
                // Four literal cells in the top two thirds, then a full-width bottom band from the
                // helper, giving five regions.
                addBottomThirdRow(layout, 1);
                break;
            case 35:
                layout = new FrameConfig();
                // Three cells in the top third, each (1 - 0.032) / 3 ≈ 0.3227 wide, above two
                // full-width bands.
                addTopThirdRow(layout, 3);
                addMiddleThirdRow(layout, 1);
                addBottomThirdRow(layout, 1);
                break;
            case 36:
                layout = new FrameConfig();
                addTopThirdRow(layout, 1);
                addMiddleThirdRow(layout, 3);
                addBottomThirdRow(layout, 1);
                break;
            case 51:
                layout = new FrameConfig();
                // Two cells in each of the three equal columns, each (1 - 3 * 0.008) / 2 = 0.488
                // tall; six regions.
                addThirdLeftColumn(layout, 2);
                addThirdCenterColumn(layout, 2);
                addThirdRightColumn(layout, 2);
                break;
            case 38:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 3);
                addThirdCenterColumn(layout, 1);
                addThirdRightColumn(layout, 1);
                break;
            case 39:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 1);
                addThirdCenterColumn(layout, 3);
                addThirdRightColumn(layout, 1);
                break;
            case 40:
                layout = new FrameConfig();
                addTopThirdRow(layout, 1);
                addMiddleThirdRow(layout, 1);
                addBottomThirdRow(layout, 3);
                break;
            case 41:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 1);
                addThirdCenterColumn(layout, 2);
                addThirdRightColumn(layout, 2);
                break;
            case 42:
                layout = new FrameConfig();
                addTopThirdRow(layout, 2);
                addMiddleThirdRow(layout, 2);
                // Two, two and three cells per band; seven regions.
                addBottomThirdRow(layout, 3);
                break;
            case 43:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 1);
                addThirdCenterColumn(layout, 1);
                addThirdRightColumn(layout, 3);
                break;
            case 44:
                layout = new FrameConfig();
                addTopThirdRow(layout, 1);
                addMiddleThirdRow(layout, 2);
                addBottomThirdRow(layout, 2);
                break;
            case 48:
                layout = new FrameConfig();
                // Three stacked left cells, one large cell spanning the centre and right top two
                // thirds, and two small cells along the bottom; six regions.
                addThirdLeftColumn(layout, 3);
                // 右上大区域
                FrameStyle sixRightTop = new FrameStyle();
                sixRightTop.region = new RectF(0.33333334f + gap / 2, gap, 1 - gap, 0.6666667f - gap / 2);
                layout.items.add(sixRightTop);
                // 中下小区域
                FrameStyle sixCenterBottom = new FrameStyle();
                sixCenterBottom.region = new RectF(0.33333334f + gap / 2, 0.6666667f + gap / 2, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(sixCenterBottom);
                // 右下小区域
                FrameStyle sixRightBottom = new FrameStyle();
                sixRightBottom.region = new RectF(0.6666667f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(sixRightBottom);
                break;
            case 46:
                layout = new FrameConfig();
                addTopThirdRow(layout, 2);
                addMiddleThirdRow(layout, 2);
                addBottomThirdRow(layout, 2);
                break;
            case 47:
                layout = new FrameConfig();
                addTopThirdRow(layout, 1);
                // Four middle cells, each (1 - 5 * 0.008) / 4 = 0.24 wide, between single top and
                // bottom bands; six regions.
                addMiddleThirdRow(layout, 4);
                addBottomThirdRow(layout, 1);
                break;
            case 54:
                layout = new FrameConfig();
                addTopThirdRow(layout, 2);
                addMiddleThirdRow(layout, 3);
                // Two, three and three cells; eight regions.
                addBottomThirdRow(layout, 3);
                break;
            case 58:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 3);
                addThirdCenterColumn(layout, 3);
                // A three-by-three grid built by columns, so items 0–2 are the left column from
                // top to bottom; nine regions.
                addThirdRightColumn(layout, 3);
                break;
            case 55:
                layout = new FrameConfig();
                addTopThirdRow(layout, 3);
                addMiddleThirdRow(layout, 2);
                addBottomThirdRow(layout, 3);
                break;
            case 52:
                layout = new FrameConfig();
                // 左上区域
                FrameStyle sevenTopLeft = new FrameStyle();
                sevenTopLeft.region = new RectF(gap, gap, 0.33333334f - gap / 2, 0.33333334f - gap / 2);
                layout.items.add(sevenTopLeft);
                // 右上区域
                FrameStyle sevenTopRight = new FrameStyle();
                sevenTopRight.region = new RectF(0.33333334f + gap / 2, gap, 1 - gap, 0.33333334f - gap / 2);
                layout.items.add(sevenTopRight);
                // Same frame as mode 30 but with three middle cells, giving seven regions.
                addMiddleThirdRow(layout, 3);
                // 左下区域
                FrameStyle sevenBottomLeft = new FrameStyle();
                sevenBottomLeft.region = new RectF(gap, 0.6666667f + gap / 2, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(sevenBottomLeft);
                // 右下小区域
                FrameStyle sevenBottomRight = new FrameStyle();
                sevenBottomRight.region = new RectF(0.6666667f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(sevenBottomRight);
                break;
            case 53:
                layout = new FrameConfig();
                // 左上区域
                FrameStyle eightTopLeft = new FrameStyle();
                eightTopLeft.region = new RectF(gap, gap, 0.33333334f - gap / 2, 0.33333334f - gap / 2);
                layout.items.add(eightTopLeft);
                // 右上区域
                FrameStyle eightTopRight = new FrameStyle();
                eightTopRight.region = new RectF(0.33333334f + gap / 2, gap, 1 - gap, 0.33333334f - gap / 2);
                layout.items.add(eightTopRight);
                // Same frame as mode 30 but with four middle cells, giving eight regions.
                addMiddleThirdRow(layout, 4);
                // 左下区域
                FrameStyle eightBottomLeft = new FrameStyle();
                eightBottomLeft.region = new RectF(gap, 0.6666667f + gap / 2, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(eightBottomLeft);
                // 右下小区域
                FrameStyle eightBottomRight = new FrameStyle();
                eightBottomRight.region = new RectF(0.6666667f + gap / 2, 0.6666667f + gap / 2, 1 - gap, 1 - gap);
                layout.items.add(eightBottomRight);
                break;
            case 56:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 3);
                addThirdCenterColumn(layout, 2);
                addThirdRightColumn(layout, 3);
                break;
            case 57:
                layout = new FrameConfig();
                addThirdLeftColumn(layout, 2);
                // Two, four and two cells per column; eight regions.
                addThirdCenterColumn(layout, 4);
                addThirdRightColumn(layout, 2);
                break;
            case 59:
                // Sixteen regions, the largest count produced here.
                layout = createGridLayout();
                break;
            case 45:
                layout = new FrameConfig();
                addTopThirdRow(layout, 2);
                addMiddleThirdRow(layout, 2);
                addBottomThirdRow(layout, 1);
                break;
            case 60:
                layout = new FrameConfig();
                FrameStyle threeOne = new FrameStyle();
                // Three full-height columns cut at the literal thirds, so the centre column is
                // about 0.3253 wide and the outer ones about 0.3213.
                threeOne.region = new RectF(gap, gap, 0.33333334f - gap / 2, 1 - gap);
                layout.items.add(threeOne);

                FrameStyle threeTwo = new FrameStyle();
                threeTwo.region = new RectF(0.33333334f + gap / 2, gap, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(threeTwo);

                FrameStyle threeThree = new FrameStyle();
                threeThree.region = new RectF(0.6666667f + gap / 2, gap, 1 - gap, 1 - gap);
                layout.items.add(threeThree);

                break;
            case 37:
                layout = new FrameConfig();
                // 左上区域
                FrameStyle fiveLeftTop = new FrameStyle();
                // The left column is cut at 1/3 and the centre column at 2/3; a full-height right
                // third from the helper completes five regions.
                fiveLeftTop.region = new RectF(gap, gap, 0.33333334f - gap / 2, 0.33333334f - gap / 2);
                layout.items.add(fiveLeftTop);
                // 左下区域
                FrameStyle fiveLeftBottom = new FrameStyle();
                fiveLeftBottom.region = new RectF(gap, 0.33333334f + gap / 2, 0.33333334f - gap / 2, 1 - gap);
                layout.items.add(fiveLeftBottom);
                // 中上区域
                FrameStyle fiveCenterTop = new FrameStyle();
                fiveCenterTop.region = new RectF(0.33333334f + gap / 2, gap, 0.6666667f - gap / 2, 0.6666667f - gap / 2);
                layout.items.add(fiveCenterTop);
                // 中下区域
                FrameStyle fiveCenterBottom = new FrameStyle();
                fiveCenterBottom.region = new RectF(0.33333334f + gap / 2, 0.6666667f + gap / 2, 0.6666667f - gap / 2, 1 - gap);
                layout.items.add(fiveCenterBottom);
                addThirdRightColumn(layout, 1);
                break;
            case 49:
                layout = new FrameConfig();
                // Three, one and three cells per column; seven regions.
                addThirdLeftColumn(layout, 3);
                addThirdCenterColumn(layout, 1);
                addThirdRightColumn(layout, 3);
                break;
            case 50:
                layout = new FrameConfig();
                addTopThirdRow(layout, 2);
                addMiddleThirdRow(layout, 3);
                addBottomThirdRow(layout, 2);
                break;


            // Every mode from 0 to 60 has a case, so this branch runs only for values outside that
            // range, such as -1 or 99, which get a single full-canvas cell.
            default:
                layout = createFullFrame();
                break;
        }
        
        // Set after the switch, so every branch records the requested value; a default hit for 99
        // returns a full frame tagged 99, not 0.
        layout.mode = mode;

        return layout;
    }

    /**
     * 根据图片数量获取可用的布局列表
     */
    public static List<FrameConfig> getLayoutsByCellCount(int imageCount) {
        List<FrameConfig> layouts = new ArrayList<>();
        
        // The inclusive bound matches the highest case label. A mode added above 60 would never
        // appear in this list unless the bound is raised.
        for (int i = 0; i <=60; i++) {
            FrameConfig layout = createLayout(i);
            // Exact match only. For example, 16 selects only mode 59, 9 only mode 58 and 1 only
            // mode 0.
            if (layout.items.size() == imageCount) {
                layouts.add(layout);
            }
        }
        
        return layouts;
    }
    
    /**
     * 创建全屏布局（1张图片）
     */
    private static FrameConfig createFullFrame() {
        FrameConfig layout = new FrameConfig();
        FrameStyle fullItem = new FrameStyle();
        fullItem.region = new RectF(gap, gap, 1 - gap, 1 - gap);
        layout.items.add(fullItem);
        return layout;
    }
    
    /**
     * 创建四个横条样式带间隙的布局
     */
    private static FrameConfig createHorizontalStrips() {
        FrameConfig layout = new FrameConfig();
        float totalHeight = 1f;
        float gap = CollageLayouts.gap; // 间隙大小
        float itemHeight = (totalHeight - 5 * gap) / 4f; // 减去5个间隙

        float currentY = gap; // 从间隙开始
        for (int i = 0; i < 4; i++) {
            FrameStyle item = new FrameStyle();
            item.region = new RectF(gap, currentY, 1 - gap, currentY + itemHeight);
            // Advancing by one strip plus one gap keeps each inner gap exactly gap wide. The last
            // bottom edge lands on 1 - gap only up to float rounding.
            currentY = currentY + gap + itemHeight; // 每次增加高度和间隙
            layout.items.add(item);
        }
        
        return layout;
    }
    
    /**
     * 创建四个竖条样式带间隙的布局
     */
    private static FrameConfig createVerticalStrips() {
        FrameConfig layout = new FrameConfig();
        float totalWidth = 1f;
        float gap = CollageLayouts.gap; // 间隙大小
        float itemWidth = (totalWidth - 5 * gap) / 4f; // 减去5个间隙
        
        float currentX = gap; // 从间隙开始
        for (int i = 0; i < 4; i++) {
            FrameStyle item = new FrameStyle();
            item.region = new RectF(currentX, gap, currentX + itemWidth, 1 - gap);
            currentX = currentX + gap + itemWidth; // 每次增加宽度和间隙
            layout.items.add(item);
        }
        
        return layout;
    }


    /**
     * Appends cellCount equal cells to the left half (x 0.008 to 0.496) and does not clear
     * existing items, so the order of helper calls fixes the item order. With 3 cells, the height
     * is (1 - 4 * 0.008) / 3 ≈ 0.3227 and the cells span about 0.008–0.3307, 0.3387–0.6613 and
     * 0.6693–0.992. A cellCount of 0 or less skips the loop and adds nothing.
     */
    private static void addLeftColumn(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemHeight = (1 - (cellCount + 1) * gap) / cellCount;
        float currentY = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(gap, currentY, 0.5f - gap / 2, currentY + itemHeight);
            frameConfig.items.add(leftItem);
            currentY = currentY + gap + itemHeight;
        }
    }

    /**
     * Identical vertical arithmetic to addLeftColumn, with x fixed to the right half (0.504 to
     * 0.992). The left and right columns can therefore have different cell counts without
     * affecting each other.
     */
    private static void addRightColumn(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemHeight = (1 - (cellCount + 1) * gap) / cellCount;
        float currentY = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(0.5f + gap / 2, currentY, 1 - gap, currentY + itemHeight);
            frameConfig.items.add(leftItem);
            currentY = currentY + gap + itemHeight;
        }
    }

    /**
     * Splits the top half (y 0.008 to 0.496) into cellCount equal widths. With 4 cells, each is (1
     * - 5 * 0.008) / 4 = 0.24 wide, starting at x 0.008, 0.256, 0.504 and 0.752.
     */
    private static void addTopRow(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemWidth = (1 - (cellCount + 1) * gap) / cellCount;
        float currentX = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(currentX, gap, currentX + itemWidth, 0.5f - gap / 2);
            frameConfig.items.add(leftItem);
            currentX = currentX + gap + itemWidth;
        }
    }

    /**
     * Same width arithmetic as addTopRow, applied to the bottom half, y 0.504 to 0.992.
     */
    private static void addBottomRow(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemWidth = (1 - (cellCount + 1) * gap) / cellCount;
        float currentX = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(currentX, 0.5f + gap / 2, currentX + itemWidth, 1 - gap);
            frameConfig.items.add(leftItem);
            currentX = currentX + gap + itemWidth;
        }
    }

    /**
     * Column width is (1 - 4 * gap) / 3 ≈ 0.3227, so the left third spans x 0.008 to about 0.3307.
     * Cell heights use the same (1 - (n + 1) * gap) / n formula as the half-column helpers.
     */
    private static void addThirdLeftColumn(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemHeight = (1 - (cellCount + 1) * gap) / cellCount;
        float boxWidth = (1 - 4 * gap) / 3f;
        float currentY = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(gap, currentY, gap + boxWidth, currentY + itemHeight);
            frameConfig.items.add(leftItem);
            currentY = currentY + gap + itemHeight;
        }
    }

    /**
     * Offset by one gap, one box and another gap, so the centre third spans x ≈ 0.3387 to 0.6613,
     * with exactly one gap on each side of its neighbours from the other two third-column helpers.
     */
    private static void addThirdCenterColumn(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemHeight = (1 - (cellCount + 1) * gap) / cellCount;
        float boxWidth = (1 - 4 * gap) / 3f;
        float currentY = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(2 * gap + boxWidth, currentY, 2 * gap + boxWidth + boxWidth, currentY + itemHeight);
            frameConfig.items.add(leftItem);
            currentY = currentY + gap + itemHeight;
        }
    }

    /**
     * Placed backwards from the right inset (x ≈ 0.6693 to 0.992), so all three third columns
     * share the same width.
     */
    private static void addThirdRightColumn(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemHeight = (1 - (cellCount + 1) * gap) / cellCount;
        float boxWidth = (1 - 4 * gap) / 3f;
        float currentY = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(1 - gap - boxWidth, currentY, 1 - gap, currentY + itemHeight);
            frameConfig.items.add(leftItem);
            currentY = currentY + gap + itemHeight;
        }
    }

    /**
     * The bottom edge uses the literal 1/3 − gap/2 ≈ 0.3293 rather than the box formula, and the
     * cell widths follow the (1 - (n + 1) * gap) / n split along x.
     */
    private static void addTopThirdRow(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemWidth = (1 - (cellCount + 1) * gap) / cellCount;
        float currentX = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(currentX, gap, currentX + itemWidth, 0.33333334f - gap / 2);
            frameConfig.items.add(leftItem);
            currentX = currentX + gap + itemWidth;
        }
    }

    /**
     * The top edge is the literal 2/3 + gap/2 ≈ 0.6707, and the bottom edge is the outer inset at
     * 0.992.
     */
    private static void addBottomThirdRow(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemWidth = (1 - (cellCount + 1) * gap) / cellCount;
        float currentX = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(currentX, 0.6666667f + gap / 2, currentX + itemWidth, 1 - gap);
            frameConfig.items.add(leftItem);
            currentX = currentX + gap + itemWidth;
        }
    }

    /**
     * The vertical extent comes from the equal-box formula: top 2 * gap + box ≈ 0.3387 and bottom
     * 2 * gap + 2 * box ≈ 0.6613, exactly one box tall. It does not use the literal third
     * boundaries used by the top and bottom third rows.
     */
    private static void addMiddleThirdRow(FrameConfig frameConfig, int cellCount) {
        float gap = CollageLayouts.gap;
        float itemWidth = (1 - (cellCount + 1) * gap) / cellCount;
        float boxHeight = (1 - 4 * gap) / 3f;
        float currentX = gap;
        for (int i = 0; i < cellCount; i++) {
            FrameStyle leftItem = new FrameStyle();
            leftItem.region = new RectF(currentX, 2 * gap + boxHeight, currentX + itemWidth, 2 * gap + 2 * boxHeight);
            frameConfig.items.add(leftItem);
            currentX = currentX + gap + itemWidth;
        }
    }


    /**
     * 创建4x4网格布局
     */
    private static FrameConfig createGridLayout() {
        FrameConfig layout = new FrameConfig();
        float gap = CollageLayouts.gap; // 间隙大小
        float itemWidth = (1f - 5 * gap) / 4f; // 减去5个间隙

        float currentX = gap; // 从间隙开始
        for (int col = 0; col < 4; col++) {
            float right = currentX + itemWidth;
            // Reads the same static value as gap, so the row and column spacing are always equal,
            // and the row height is recomputed identically for each column.
            float rowGap = CollageLayouts.gap;
            float itemHeight = (1f - 5 * rowGap) / 4f;
            float currentY = rowGap;
            for (int row = 0; row < 4; row++) {
                FrameStyle subItem = new FrameStyle();
                subItem.region = new RectF(currentX, currentY, right, currentY + itemHeight);
                currentY = currentY + rowGap + itemHeight;
                layout.items.add(subItem);
            }

            currentX = currentX + itemWidth + gap; // 每次增加宽度和间隙
        }

        return layout;
    }
}
