/*
 * Keeps an ordered catalogue of 66 frame setups and serves them by list index for counting, lookup
 * and rendering. Each entry is a FrameComposer whose corner and edge FramePiece slots, border
 * width, opaque fill color and layout type are set field by field in the static initializer.
 * renderPreset fetches an entry through getPreset and hands it to FrameComposer.compose. The list
 * is filled once, when the class is first initialized, and no method here adds or removes entries,
 * so an index names the same entry for the life of the process. Separately, getBorderPath builds a
 * PNG path under the app's private data directory from two integers, and fileExists tests whether
 * anything is at a given path.
 */
package com.LorreLio.instaframe.collage;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class keeps no per-instance state; it is used only through its
 * static methods and the shared list.
 */
public final class BorderPresets {

    /**
     * Raw List that holds only FrameComposer objects, in the order the static initializer appends
     * them. An entry's position is the index that getCount, getPreset and renderPreset work with.
     * Because the list is raw, reads need the cast in getPreset; that cast holds because the only
     * adds are FrameComposer instances.
     */
    private static List presets;

    /**
     * With the initializer as written this returns 66, since each of the 66 blocks appends one
     * entry, so valid indices are 0 through 65. The first call also triggers class initialization,
     * which builds the whole list before size is read.
     */
    public static int getCount() {
        return presets.size();
    }

    /**
     * Renders the preset at index i and passes j to FrameComposer.compose unchanged. An index
     * outside 0..getCount()-1 throws from getPreset before any rendering starts.
     */
    public static Bitmap renderPreset(int i, int j)
    {
        // The composer handed to compose is the list entry itself. compose therefore sees the
        // fields set in the static initializer plus any change a caller has since made to that
        // same object through getPreset.
        return FrameComposer.compose(getPreset(i), j);
    }

    /**
     * Returns the stored instance, not a copy. Setting a field on the result, for example
     * borderWidth, changes that entry for every later getPreset and renderPreset call in the
     * process. Index checks are those of ArrayList.get, so -1 or 66 throws
     * IndexOutOfBoundsException.
     */
    public static FrameComposer getPreset(int i)
    {
        return (FrameComposer)presets.get(i);
    }

    /**
     * Builds dataDir/border1/k_j.png from the two integers. For k = 3 and j = 720 the file name is
     * 3_720.png. It creates the folder if needed but never the file, and it does not check whether
     * the file exists; fileExists does that. Distinct (k, j) pairs give distinct names because the
     * underscore splits two decimal numbers, including negative ones such as -1_2.png.
     */
    public static String getBorderPath(int k, int j) {
        // dataDir comes from ApplicationInfo and is the app's private data directory, so the
        // folder lives in internal app storage and is removed with the app. This line depends on
        // InstaFrameApp.getAppContext() returning a usable context at the time of the call.
        String s1 = InstaFrameApp.getAppContext().getApplicationInfo().dataDir + "/border1";
        File file = new File(s1);
        // Creates border1 and any missing parent folders whenever it is absent, so the caller can
        // write to the returned path right away. When the folder already exists this costs only
        // the existence check.
        if(!file.exists())
            file.mkdirs();
        // k and j are appended as decimal text around an underscore, with .png after them. For k =
        // 0 and j = 1 this yields dataDir + "/border1/0_1.png".
        String s = s1 + "/" + "" + k + "_" + j + "." + "png";
        return s;
    }

    /**
     * Returns File.exists, which is true for a directory as well as for a regular file, so passing
     * the border1 folder path itself also returns true. It returns false for a path that is
     * missing or that the process cannot reach.
     */
    public static boolean fileExists(String s)
    {
        File file = new File(s);
        return file.exists();
    }

    /**
     * Packs three channel values into an opaque ARGB int through Color.argb, with alpha fixed at
     * 255. For example rgb(242, 241, 240) gives 0xFFF2F1F0, and rgb(255, 255, 255) gives
     * 0xFFFFFFFF, which is -1 as an int. Every preset color below goes through here, so no preset
     * has a translucent fill.
     */
    private static int rgb(int i, int j, int k)
    {
        return Color.argb(255, i, j, k);
    }

    // Built-in border presets: corner and edge pieces, border width, color and layout type.
    static
    {
        // Class initialization runs on the first call to any static method here, getBorderPath and
        // fileExists included, and fills the list then. Each block below builds one FrameComposer,
        // sets its fields and appends it, so the order of the blocks fixes the indices. Inserting
        // or removing a block shifts the index of every later entry.
        presets = new ArrayList();
        // Index 0 sets only width 6, a near-white fill and layout type 0. It is the only entry
        // with layout type 0 and the only one with no FramePiece at all, so all eight piece slots
        // keep whatever values FrameComposer starts with.
        FrameComposer preset1 = new FrameComposer();
        preset1.borderWidth = 6;
        preset1.color = rgb(242, 241, 240);
        preset1.layoutType = 0;
        presets.add(preset1);

        // Indices 1 to 5 share one shape: four edge pieces from four separate drawables, both
        // extra FramePiece arguments 0, no corners, width 50, white fill and layout type 5. Only
        // the drawables differ between them.
        FrameComposer preset2 = new FrameComposer();
        preset2.leftEdgePiece = new FramePiece(2130837978, 0, 0);
        preset2.topEdgePiece = new FramePiece(R.drawable.dq, 0, 0);
        preset2.rightEdgePiece = new FramePiece(R.drawable.dp, 0, 0);
        preset2.bottomEdgePiece = new FramePiece(R.drawable.dr, 0, 0);
        preset2.borderWidth = 50;
        preset2.color = rgb(255, 255, 255);
        preset2.layoutType = 5;
        presets.add(preset2);

        FrameComposer preset3 = new FrameComposer();
        preset3.leftEdgePiece = new FramePiece(R.drawable.dg, 0, 0);
        preset3.topEdgePiece = new FramePiece(R.drawable.di, 0, 0);
        preset3.rightEdgePiece = new FramePiece(R.drawable.dh, 0, 0);
        preset3.bottomEdgePiece = new FramePiece(R.drawable.dj, 0, 0);
        preset3.borderWidth = 50;
        preset3.color = rgb(255, 255, 255);
        preset3.layoutType = 5;
        presets.add(preset3);

        FrameComposer preset4 = new FrameComposer();
        preset4.leftEdgePiece = new FramePiece(R.drawable.dc, 0, 0);
        preset4.topEdgePiece = new FramePiece(R.drawable.de, 0, 0);
        preset4.rightEdgePiece = new FramePiece(R.drawable.dd, 0, 0);
        preset4.bottomEdgePiece = new FramePiece(R.drawable.df, 0, 0);
        preset4.borderWidth = 50;
        preset4.color = rgb(255, 255, 255);
        preset4.layoutType = 5;
        presets.add(preset4);

        FrameComposer preset5 = new FrameComposer();
        preset5.leftEdgePiece = new FramePiece(R.drawable.ds, 0, 0);
        preset5.topEdgePiece = new FramePiece(R.drawable.du, 0, 0);
        preset5.rightEdgePiece = new FramePiece(R.drawable.dt, 0, 0);
        preset5.bottomEdgePiece = new FramePiece(R.drawable.dv, 0, 0);
        preset5.borderWidth = 50;
        preset5.color = rgb(255, 255, 255);
        preset5.layoutType = 5;
        presets.add(preset5);

        FrameComposer preset6 = new FrameComposer();
        preset6.leftEdgePiece = new FramePiece(R.drawable.dk, 0, 0);
        preset6.topEdgePiece = new FramePiece(R.drawable.dm, 0, 0);
        preset6.rightEdgePiece = new FramePiece(R.drawable.dl, 0, 0);
        preset6.bottomEdgePiece = new FramePiece(R.drawable.dn, 0, 0);
        preset6.borderWidth = 50;
        preset6.color = rgb(255, 255, 255);
        preset6.layoutType = 5;
        presets.add(preset6);

        // Index 6 starts the corner-and-edge pattern used by every layout type 2 entry, and only
        // by those. One drawable supplies all four corners with the argument pairs (0, 0), (0, 1),
        // (0, 2) and (180, 0). A second supplies the left and right edges with third argument 0
        // and 1, and a third supplies top and bottom with third argument 0 and 2. The entries at 6
        // to 13, 17 to 20, 22, 37, 54, 55 and 60 follow this shape.
        FrameComposer preset7 = new FrameComposer();
        preset7.topLeftPiece = new FramePiece(R.drawable.i, 0, 0);
        preset7.topRightPiece = new FramePiece(R.drawable.i, 0, 1);
        preset7.bottomLeftPiece = new FramePiece(R.drawable.i, 0, 2);
        preset7.bottomRightPiece = new FramePiece(R.drawable.i, 180, 0);
        preset7.leftEdgePiece = new FramePiece(R.drawable.j, 0, 0);
        preset7.rightEdgePiece = new FramePiece(R.drawable.j, 0, 1);
        preset7.topEdgePiece = new FramePiece(R.drawable.k, 0, 0);
        preset7.bottomEdgePiece = new FramePiece(R.drawable.k, 0, 2);
        // Width and fill vary freely within the pattern. Here the width is 40 and the fill packs
        // to 0xFFFEF5BB; the same fill is reused at indices 20, 22, 55 and 60.
        preset7.borderWidth = 40;
        preset7.color = rgb(254, 245, 187);
        preset7.layoutType = 2;
        presets.add(preset7);

        // Indices 7 through 13 repeat the index 6 arrangement exactly. Only the three drawables,
        // the width (between 36 and 55) and the fill change.
        FrameComposer preset8 = new FrameComposer();
        preset8.topLeftPiece = new FramePiece(R.drawable.co, 0, 0);
        preset8.topRightPiece = new FramePiece(R.drawable.co, 0, 1);
        preset8.bottomLeftPiece = new FramePiece(R.drawable.co, 0, 2);
        preset8.bottomRightPiece = new FramePiece(R.drawable.co, 180, 0);
        preset8.leftEdgePiece = new FramePiece(R.drawable.cp, 0, 0);
        preset8.rightEdgePiece = new FramePiece(R.drawable.cp, 0, 1);
        preset8.topEdgePiece = new FramePiece(R.drawable.cq, 0, 0);
        preset8.bottomEdgePiece = new FramePiece(R.drawable.cq, 0, 2);
        preset8.borderWidth = 55;
        preset8.color = rgb(124, 120, 91);
        preset8.layoutType = 2;
        presets.add(preset8);

        FrameComposer preset9 = new FrameComposer();
        preset9.topLeftPiece = new FramePiece(R.drawable.cr, 0, 0);
        preset9.topRightPiece = new FramePiece(R.drawable.cr, 0, 1);
        preset9.bottomLeftPiece = new FramePiece(R.drawable.cr, 0, 2);
        preset9.bottomRightPiece = new FramePiece(R.drawable.cr, 180, 0);
        preset9.leftEdgePiece = new FramePiece(R.drawable.cs, 0, 0);
        preset9.rightEdgePiece = new FramePiece(R.drawable.cs, 0, 1);
        preset9.topEdgePiece = new FramePiece(R.drawable.ct, 0, 0);
        preset9.bottomEdgePiece = new FramePiece(R.drawable.ct, 0, 2);
        preset9.borderWidth = 55;
        preset9.color = rgb(124, 123, 121);
        preset9.layoutType = 2;
        presets.add(preset9);

        FrameComposer preset10 = new FrameComposer();
        preset10.topLeftPiece = new FramePiece(R.drawable.cu, 0, 0);
        preset10.topRightPiece = new FramePiece(R.drawable.cu, 0, 1);
        preset10.bottomLeftPiece = new FramePiece(R.drawable.cu, 0, 2);
        preset10.bottomRightPiece = new FramePiece(R.drawable.cu, 180, 0);
        preset10.leftEdgePiece = new FramePiece(R.drawable.cv, 0, 0);
        preset10.rightEdgePiece = new FramePiece(R.drawable.cv, 0, 1);
        preset10.topEdgePiece = new FramePiece(R.drawable.cw, 0, 0);
        preset10.bottomEdgePiece = new FramePiece(R.drawable.cw, 0, 2);
        preset10.borderWidth = 50;
        preset10.color = rgb(62, 49, 30);
        preset10.layoutType = 2;
        presets.add(preset10);

        FrameComposer preset11 = new FrameComposer();
        preset11.topLeftPiece = new FramePiece(R.drawable.cx, 0, 0);
        preset11.topRightPiece = new FramePiece(R.drawable.cx, 0, 1);
        preset11.bottomLeftPiece = new FramePiece(R.drawable.cx, 0, 2);
        preset11.bottomRightPiece = new FramePiece(R.drawable.cx, 180, 0);
        preset11.leftEdgePiece = new FramePiece(R.drawable.cy, 0, 0);
        preset11.rightEdgePiece = new FramePiece(R.drawable.cy, 0, 1);
        preset11.topEdgePiece = new FramePiece(R.drawable.cz, 0, 0);
        preset11.bottomEdgePiece = new FramePiece(R.drawable.cz, 0, 2);
        preset11.borderWidth = 50;
        preset11.color = rgb(253, 224, 116);
        preset11.layoutType = 2;
        presets.add(preset11);

        // rgb(195, 236, 233) packs to 0xFFC3ECE9: 195 is C3, 236 is EC and 233 is E9, with FF in
        // front for alpha.
        FrameComposer preset12 = new FrameComposer();
        preset12.topLeftPiece = new FramePiece(R.drawable.d0, 0, 0);
        preset12.topRightPiece = new FramePiece(R.drawable.d0, 0, 1);
        preset12.bottomLeftPiece = new FramePiece(R.drawable.d0, 0, 2);
        preset12.bottomRightPiece = new FramePiece(R.drawable.d0, 180, 0);
        preset12.leftEdgePiece = new FramePiece(R.drawable.d1, 0, 0);
        preset12.rightEdgePiece = new FramePiece(R.drawable.d1, 0, 1);
        preset12.topEdgePiece = new FramePiece(R.drawable.d2, 0, 0);
        preset12.bottomEdgePiece = new FramePiece(R.drawable.d2, 0, 2);
        preset12.borderWidth = 50;
        preset12.color = rgb(195, 236, 233);
        preset12.layoutType = 2;
        presets.add(preset12);

        FrameComposer preset13 = new FrameComposer();
        preset13.topLeftPiece = new FramePiece(R.drawable.d3, 0, 0);
        preset13.topRightPiece = new FramePiece(R.drawable.d3, 0, 1);
        preset13.bottomLeftPiece = new FramePiece(R.drawable.d3, 0, 2);
        preset13.bottomRightPiece = new FramePiece(R.drawable.d3, 180, 0);
        preset13.leftEdgePiece = new FramePiece(R.drawable.d4, 0, 0);
        preset13.rightEdgePiece = new FramePiece(R.drawable.d4, 0, 1);
        preset13.topEdgePiece = new FramePiece(R.drawable.d5, 0, 0);
        preset13.bottomEdgePiece = new FramePiece(R.drawable.d5, 0, 2);
        preset13.borderWidth = 45;
        preset13.color = rgb(222, 225, 225);
        preset13.layoutType = 2;
        presets.add(preset13);

        FrameComposer preset14 = new FrameComposer();
        preset14.topLeftPiece = new FramePiece(R.drawable.d6, 0, 0);
        preset14.topRightPiece = new FramePiece(R.drawable.d6, 0, 1);
        preset14.bottomLeftPiece = new FramePiece(R.drawable.d6, 0, 2);
        preset14.bottomRightPiece = new FramePiece(R.drawable.d6, 180, 0);
        preset14.leftEdgePiece = new FramePiece(R.drawable.d7, 0, 0);
        preset14.rightEdgePiece = new FramePiece(R.drawable.d7, 0, 1);
        preset14.topEdgePiece = new FramePiece(R.drawable.d8, 0, 0);
        preset14.bottomEdgePiece = new FramePiece(R.drawable.d8, 0, 2);
        preset14.borderWidth = 36;
        preset14.color = rgb(200, 147, 141);
        preset14.layoutType = 2;
        presets.add(preset14);

        // Indices 14 to 16 return to the four-edge, no-corner shape of indices 1 to 5, still with
        // layout type 5. They differ in width (40 here, 50 for the next two) and in fill.
        FrameComposer preset15 = new FrameComposer();
        preset15.leftEdgePiece = new FramePiece(R.drawable.a, 0, 0);
        preset15.topEdgePiece = new FramePiece(R.drawable.b, 0, 0);
        preset15.rightEdgePiece = new FramePiece(R.drawable.c, 0, 0);
        preset15.bottomEdgePiece = new FramePiece(R.drawable.d, 0, 0);
        preset15.borderWidth = 40;
        preset15.color = rgb(211, 207, 64);
        preset15.layoutType = 5;
        presets.add(preset15);

        FrameComposer preset16 = new FrameComposer();
        preset16.leftEdgePiece = new FramePiece(R.drawable.e, 0, 0);
        preset16.topEdgePiece = new FramePiece(R.drawable.f, 0, 0);
        preset16.rightEdgePiece = new FramePiece(R.drawable.g, 0, 0);
        preset16.bottomEdgePiece = new FramePiece(R.drawable.h, 0, 0);
        preset16.borderWidth = 50;
        preset16.color = rgb(255, 255, 255);
        preset16.layoutType = 5;
        presets.add(preset16);

        FrameComposer preset17 = new FrameComposer();
        preset17.leftEdgePiece = new FramePiece(R.drawable.d9, 0, 0);
        preset17.topEdgePiece = new FramePiece(R.drawable.d_, 0, 0);
        preset17.rightEdgePiece = new FramePiece(R.drawable.da, 0, 0);
        preset17.bottomEdgePiece = new FramePiece(R.drawable.db, 0, 0);
        preset17.borderWidth = 50;
        preset17.color = rgb(226, 176, 119);
        preset17.layoutType = 5;
        presets.add(preset17);

        // Indices 17 to 20 use the index 6 corner-and-edge pattern again, each with its own three
        // drawables and width 36 or 50.
        FrameComposer preset18 = new FrameComposer();
        preset18.topLeftPiece = new FramePiece(R.drawable.a8, 0, 0);
        preset18.topRightPiece = new FramePiece(R.drawable.a8, 0, 1);
        preset18.bottomLeftPiece = new FramePiece(R.drawable.a8, 0, 2);
        preset18.bottomRightPiece = new FramePiece(R.drawable.a8, 180, 0);
        preset18.leftEdgePiece = new FramePiece(R.drawable.a9, 0, 0);
        preset18.rightEdgePiece = new FramePiece(R.drawable.a9, 0, 1);
        preset18.topEdgePiece = new FramePiece(R.drawable.a_, 0, 0);
        preset18.bottomEdgePiece = new FramePiece(R.drawable.a_, 0, 2);
        preset18.borderWidth = 36;
        preset18.color = rgb(254, 244, 89);
        preset18.layoutType = 2;
        presets.add(preset18);

        FrameComposer preset19 = new FrameComposer();
        preset19.topLeftPiece = new FramePiece(R.drawable.ad, 0, 0);
        preset19.topRightPiece = new FramePiece(R.drawable.ad, 0, 1);
        preset19.bottomLeftPiece = new FramePiece(R.drawable.ad, 0, 2);
        preset19.bottomRightPiece = new FramePiece(R.drawable.ad, 180, 0);
        preset19.leftEdgePiece = new FramePiece(R.drawable.ae, 0, 0);
        preset19.rightEdgePiece = new FramePiece(R.drawable.ae, 0, 1);
        preset19.topEdgePiece = new FramePiece(R.drawable.af, 0, 0);
        preset19.bottomEdgePiece = new FramePiece(R.drawable.af, 0, 2);
        preset19.borderWidth = 36;
        preset19.color = rgb(141, 219, 247);
        preset19.layoutType = 2;
        presets.add(preset19);

        FrameComposer preset20 = new FrameComposer();
        preset20.topLeftPiece = new FramePiece(R.drawable.ag, 0, 0);
        preset20.topRightPiece = new FramePiece(R.drawable.ag, 0, 1);
        preset20.bottomLeftPiece = new FramePiece(R.drawable.ag, 0, 2);
        preset20.bottomRightPiece = new FramePiece(R.drawable.ag, 180, 0);
        preset20.leftEdgePiece = new FramePiece(R.drawable.ah, 0, 0);
        preset20.rightEdgePiece = new FramePiece(R.drawable.ah, 0, 1);
        preset20.topEdgePiece = new FramePiece(R.drawable.ai, 0, 0);
        preset20.bottomEdgePiece = new FramePiece(R.drawable.ai, 0, 2);
        preset20.borderWidth = 36;
        preset20.color = rgb(217, 174, 109);
        preset20.layoutType = 2;
        presets.add(preset20);

        FrameComposer preset21 = new FrameComposer();
        // Index 20 assigns width and fill before the pieces, unlike its neighbours. Each field is
        // written once and nothing reads them before presets.add, so the order of these
        // assignments makes no difference to the stored entry.
        preset21.borderWidth = 50;
        preset21.color = rgb(254, 245, 187);
        preset21.topLeftPiece = new FramePiece(R.drawable.an, 0, 0);
        preset21.topRightPiece = new FramePiece(R.drawable.an, 0, 1);
        preset21.bottomLeftPiece = new FramePiece(R.drawable.an, 0, 2);
        preset21.bottomRightPiece = new FramePiece(R.drawable.an, 180, 0);
        preset21.leftEdgePiece = new FramePiece(R.drawable.ao, 0, 0);
        preset21.rightEdgePiece = new FramePiece(R.drawable.ao, 0, 1);
        preset21.topEdgePiece = new FramePiece(R.drawable.ap, 0, 0);
        preset21.bottomEdgePiece = new FramePiece(R.drawable.ap, 0, 2);
        preset21.layoutType = 2;
        presets.add(preset21);

        // Index 21 is the only layout type 3 entry, and it breaks the corner pattern. Two
        // drawables alternate around the corners, each used once with second argument 0 and once
        // with 180. Each edge has its own drawable with both extra arguments 0.
        FrameComposer preset22 = new FrameComposer();
        preset22.borderWidth = 36;
        preset22.color = rgb(246, 254, 125);
        preset22.layoutType = 3;
        preset22.topLeftPiece = new FramePiece(R.drawable.bo, 0, 0);
        preset22.topRightPiece = new FramePiece(R.drawable.bt, 180, 0);
        preset22.bottomLeftPiece = new FramePiece(R.drawable.bt, 0, 0);
        preset22.bottomRightPiece = new FramePiece(R.drawable.bo, 180, 0);
        preset22.leftEdgePiece = new FramePiece(R.drawable.bp, 0, 0);
        preset22.rightEdgePiece = new FramePiece(R.drawable.bq, 0, 0);
        preset22.topEdgePiece = new FramePiece(R.drawable.br, 0, 0);
        preset22.bottomEdgePiece = new FramePiece(R.drawable.bs, 0, 0);
        presets.add(preset22);

        FrameComposer preset23 = new FrameComposer();
        // Width 64 is the largest in the catalogue; the smallest is 6, at index 0.
        preset23.borderWidth = 64;
        preset23.color = rgb(254, 245, 187);
        preset23.topLeftPiece = new FramePiece(R.drawable.bu, 0, 0);
        preset23.topRightPiece = new FramePiece(R.drawable.bu, 0, 1);
        preset23.bottomLeftPiece = new FramePiece(R.drawable.bu, 0, 2);
        preset23.bottomRightPiece = new FramePiece(R.drawable.bu, 180, 0);
        preset23.leftEdgePiece = new FramePiece(R.drawable.bv, 0, 0);
        preset23.rightEdgePiece = new FramePiece(R.drawable.bv, 0, 1);
        preset23.topEdgePiece = new FramePiece(R.drawable.bw, 0, 0);
        preset23.bottomEdgePiece = new FramePiece(R.drawable.bw, 0, 2);
        preset23.layoutType = 2;
        presets.add(preset23);

        // Index 23 reuses the exact four edge drawables of index 16 but with width 36 and a
        // different fill, so two indices can share artwork and still produce different frames.
        // Indices 23 to 25, 28 and 29 all have the four-edge, no-corner shape with layout type 5.
        FrameComposer preset24 = new FrameComposer();
        preset24.leftEdgePiece = new FramePiece(R.drawable.d9, 0, 0);
        preset24.topEdgePiece = new FramePiece(R.drawable.d_, 0, 0);
        preset24.rightEdgePiece = new FramePiece(R.drawable.da, 0, 0);
        preset24.bottomEdgePiece = new FramePiece(R.drawable.db, 0, 0);
        preset24.borderWidth = 36;
        preset24.color = rgb(155, 143, 101);
        preset24.layoutType = 5;
        presets.add(preset24);

        FrameComposer preset25 = new FrameComposer();
        preset25.leftEdgePiece = new FramePiece(R.drawable.by, 0, 0);
        preset25.topEdgePiece = new FramePiece(R.drawable.bz, 0, 0);
        preset25.rightEdgePiece = new FramePiece(R.drawable.c0, 0, 0);
        preset25.bottomEdgePiece = new FramePiece(R.drawable.c1, 0, 0);
        preset25.borderWidth = 40;
        preset25.color = rgb(182, 179, 208);
        preset25.layoutType = 5;
        presets.add(preset25);

        FrameComposer preset26 = new FrameComposer();
        preset26.leftEdgePiece = new FramePiece(R.drawable.c7, 0, 0);
        preset26.topEdgePiece = new FramePiece(R.drawable.c8, 0, 0);
        preset26.rightEdgePiece = new FramePiece(R.drawable.c9, 0, 0);
        preset26.bottomEdgePiece = new FramePiece(R.drawable.c_, 0, 0);
        preset26.borderWidth = 36;
        preset26.color = rgb(230, 201, 167);
        preset26.layoutType = 5;
        presets.add(preset26);

        // Layout type 4 entries, at indices 26, 27, 30, 31, 48, 49 and 50, create one FramePiece
        // and put that same object into all four edge slots, with no corners. Because the slots
        // alias one instance, any state a FramePiece keeps is shared by the four edges of that
        // entry.
        FrameComposer preset27 = new FrameComposer();
        preset27.bottomEdgePiece = new FramePiece(R.drawable.c2, 0, 0);
        // Reading the field back, rather than calling new four times, is what makes the four slots
        // point to one object. Separate constructor calls would give four independent pieces.
        FramePiece edge27 = preset27.bottomEdgePiece;
        preset27.leftEdgePiece = edge27;
        preset27.rightEdgePiece = edge27;
        preset27.topEdgePiece = edge27;
        preset27.borderWidth = 40;
        preset27.color = rgb(70, 86, 148);
        preset27.layoutType = 4;
        presets.add(preset27);

        FrameComposer preset28 = new FrameComposer();
        preset28.bottomEdgePiece = new FramePiece(R.drawable.ce, 0, 0);
        FramePiece edge28 = preset28.bottomEdgePiece;
        preset28.leftEdgePiece = edge28;
        preset28.rightEdgePiece = edge28;
        preset28.topEdgePiece = edge28;
        preset28.borderWidth = 40;
        // Same width 40 and fill 0xFF465694 as index 26; only the drawable differs.
        preset28.color = rgb(70, 86, 148);
        preset28.layoutType = 4;
        presets.add(preset28);

        FrameComposer preset29 = new FrameComposer();
        preset29.leftEdgePiece = new FramePiece(R.drawable.c3, 0, 0);
        preset29.topEdgePiece = new FramePiece(R.drawable.c4, 0, 0);
        preset29.rightEdgePiece = new FramePiece(R.drawable.c5, 0, 0);
        preset29.bottomEdgePiece = new FramePiece(R.drawable.c6, 0, 0);
        preset29.borderWidth = 40;
        preset29.color = rgb(55, 64, 69);
        preset29.layoutType = 5;
        presets.add(preset29);

        FrameComposer preset30 = new FrameComposer();
        preset30.leftEdgePiece = new FramePiece(R.drawable.ca, 0, 0);
        preset30.topEdgePiece = new FramePiece(R.drawable.cb, 0, 0);
        preset30.rightEdgePiece = new FramePiece(R.drawable.cc, 0, 0);
        preset30.bottomEdgePiece = new FramePiece(R.drawable.cd, 0, 0);
        preset30.borderWidth = 50;
        preset30.color = rgb(60, 73, 19);
        preset30.layoutType = 5;
        presets.add(preset30);

        // Fill rgb(95, 59, 95) packs to 0xFF5F3B5F.
        FrameComposer preset31 = new FrameComposer();
        preset31.bottomEdgePiece = new FramePiece(R.drawable.cl, 0, 0);
        FramePiece edge31 = preset31.bottomEdgePiece;
        preset31.leftEdgePiece = edge31;
        preset31.rightEdgePiece = edge31;
        preset31.topEdgePiece = edge31;
        preset31.borderWidth = 40;
        preset31.color = rgb(95, 59, 95);
        preset31.layoutType = 4;
        presets.add(preset31);

        FrameComposer preset32 = new FrameComposer();
        preset32.bottomEdgePiece = new FramePiece(R.drawable.cf, 0, 0);
        FramePiece edge32 = preset32.bottomEdgePiece;
        preset32.leftEdgePiece = edge32;
        preset32.rightEdgePiece = edge32;
        preset32.topEdgePiece = edge32;
        preset32.borderWidth = 40;
        preset32.color = rgb(196, 27, 130);
        preset32.layoutType = 4;
        presets.add(preset32);

        // Index 32 starts a second layout type 5 pattern. One drawable gives the four corners with
        // the same (0, 0), (0, 1), (0, 2) and (180, 0) pairs as before. A second drawable gives
        // all four edges, with second argument 0 on the left, 90 on top, 180 on the right and 270
        // on the bottom. Indices 39, 43, 44, 45, 47, 51, 52, 53, 56, 57, 58, 59 and 61 follow this
        // pattern unchanged.
        FrameComposer preset33 = new FrameComposer();
        preset33.borderWidth = 40;
        preset33.color = rgb(237, 254, 179);
        preset33.layoutType = 5;
        preset33.topLeftPiece = new FramePiece(R.drawable.a5, 0, 0);
        preset33.topRightPiece = new FramePiece(R.drawable.a5, 0, 1);
        preset33.bottomLeftPiece = new FramePiece(R.drawable.a5, 0, 2);
        preset33.bottomRightPiece = new FramePiece(R.drawable.a5, 180, 0);
        preset33.leftEdgePiece = new FramePiece(R.drawable.a6, 0, 0);
        preset33.topEdgePiece = new FramePiece(R.drawable.a6, 90, 0);
        preset33.rightEdgePiece = new FramePiece(R.drawable.a6, 180, 0);
        preset33.bottomEdgePiece = new FramePiece(R.drawable.a6, 270, 0);
        presets.add(preset33);

        // Index 33 also uses a single edge drawable, but the cycle starts at the top: top 0, right
        // 90, bottom 180, left 270. The statements appear out of order, which has no effect
        // because each slot is written once.
        FrameComposer preset34 = new FrameComposer();
        preset34.borderWidth = 40;
        preset34.color = rgb(237, 219, 137);
        preset34.layoutType = 5;
        preset34.topLeftPiece = new FramePiece(R.drawable.cg, 0, 0);
        preset34.topRightPiece = new FramePiece(R.drawable.cg, 0, 1);
        preset34.bottomLeftPiece = new FramePiece(R.drawable.cg, 0, 2);
        preset34.bottomRightPiece = new FramePiece(R.drawable.cg, 180, 0);
        preset34.rightEdgePiece = new FramePiece(R.drawable.ch, 90, 0);
        preset34.bottomEdgePiece = new FramePiece(R.drawable.ch, 180, 0);
        preset34.leftEdgePiece = new FramePiece(R.drawable.ch, 270, 0);
        preset34.topEdgePiece = new FramePiece(R.drawable.ch, 0, 0);
        presets.add(preset34);

        // Index 34 sets only three corners, each from its own drawable with both extra arguments
        // 0. The top-left corner and all four edges are never assigned, so compose receives those
        // slots as FrameComposer initializes them. Indices 40, 46, 63 and 65 are also three-corner
        // entries, each missing a different corner.
        FrameComposer preset35 = new FrameComposer();
        preset35.borderWidth = 40;
        preset35.color = rgb(237, 254, 179);
        preset35.layoutType = 5;
        preset35.topRightPiece = new FramePiece(R.drawable.ci, 0, 0);
        preset35.bottomLeftPiece = new FramePiece(R.drawable.ck, 0, 0);
        preset35.bottomRightPiece = new FramePiece(R.drawable.cj, 0, 0);
        presets.add(preset35);

        // Index 35 has two opposite corners only, both from one drawable: (0, 0) at top left and
        // (180, 0) at bottom right. The other corners and all edges are left unassigned.
        FrameComposer preset36 = new FrameComposer();
        preset36.borderWidth = 30;
        preset36.color = rgb(129, 129, 129);
        preset36.layoutType = 5;
        preset36.topLeftPiece = new FramePiece(R.drawable.bx, 0, 0);
        preset36.bottomRightPiece = new FramePiece(R.drawable.bx, 180, 0);
        presets.add(preset36);

        // Index 36 sets only the bottom edge; the other seven piece slots are never assigned.
        FrameComposer preset37 = new FrameComposer();
        preset37.borderWidth = 28;
        preset37.color = rgb(185, 247, 254);
        preset37.layoutType = 5;
        preset37.bottomEdgePiece = new FramePiece(R.drawable.r, 0, 0);
        presets.add(preset37);

        // Index 37 is a layout type 2 entry in the index 6 pattern with width 32, placed among
        // type 5 entries.
        FrameComposer preset38 = new FrameComposer();
        preset38.borderWidth = 32;
        preset38.color = rgb(80, 90, 97);
        preset38.layoutType = 2;
        preset38.topLeftPiece = new FramePiece(R.drawable.aa, 0, 0);
        preset38.topRightPiece = new FramePiece(R.drawable.aa, 0, 1);
        preset38.bottomLeftPiece = new FramePiece(R.drawable.aa, 0, 2);
        preset38.bottomRightPiece = new FramePiece(R.drawable.aa, 180, 0);
        preset38.leftEdgePiece = new FramePiece(R.drawable.ab, 0, 0);
        preset38.rightEdgePiece = new FramePiece(R.drawable.ab, 0, 1);
        preset38.topEdgePiece = new FramePiece(R.drawable.ac, 0, 0);
        preset38.bottomEdgePiece = new FramePiece(R.drawable.ac, 0, 2);
        presets.add(preset38);

        // Index 38 has the index 32 edge cycle, but its corner pairs are moved: (0, 0) goes to
        // bottom left, (0, 1) to bottom right, (0, 2) to top left and (180, 0) to top right. Each
        // corner therefore gets a different pair than at index 32.
        FrameComposer preset39 = new FrameComposer();
        preset39.borderWidth = 50;
        preset39.color = rgb(192, 225, 254);
        preset39.layoutType = 5;
        preset39.bottomLeftPiece = new FramePiece(R.drawable.a1, 0, 0);
        preset39.bottomRightPiece = new FramePiece(R.drawable.a1, 0, 1);
        preset39.topLeftPiece = new FramePiece(R.drawable.a1, 0, 2);
        preset39.topRightPiece = new FramePiece(R.drawable.a1, 180, 0);
        preset39.leftEdgePiece = new FramePiece(R.drawable.a2, 0, 0);
        preset39.topEdgePiece = new FramePiece(R.drawable.a2, 90, 0);
        preset39.rightEdgePiece = new FramePiece(R.drawable.a2, 180, 0);
        preset39.bottomEdgePiece = new FramePiece(R.drawable.a2, 270, 0);
        presets.add(preset39);

        FrameComposer preset40 = new FrameComposer();
        preset40.borderWidth = 40;
        preset40.color = rgb(215, 245, 187);
        preset40.layoutType = 5;
        preset40.topLeftPiece = new FramePiece(R.drawable.ay, 0, 0);
        preset40.topRightPiece = new FramePiece(R.drawable.ay, 0, 1);
        preset40.bottomLeftPiece = new FramePiece(R.drawable.ay, 0, 2);
        preset40.bottomRightPiece = new FramePiece(R.drawable.ay, 180, 0);
        preset40.leftEdgePiece = new FramePiece(R.drawable.az, 0, 0);
        preset40.topEdgePiece = new FramePiece(R.drawable.az, 90, 0);
        preset40.rightEdgePiece = new FramePiece(R.drawable.az, 180, 0);
        preset40.bottomEdgePiece = new FramePiece(R.drawable.az, 270, 0);
        presets.add(preset40);

        // Index 40 has three corners from three drawables and no bottom-right corner or edges. Its
        // width 26 is the smallest apart from index 0.
        FrameComposer preset41 = new FrameComposer();
        preset41.borderWidth = 26;
        preset41.color = rgb(224, 157, 253);
        preset41.layoutType = 5;
        preset41.topLeftPiece = new FramePiece(R.drawable.bf, 0, 0);
        preset41.topRightPiece = new FramePiece(R.drawable.bh, 0, 0);
        preset41.bottomLeftPiece = new FramePiece(R.drawable.bi, 0, 0);
        presets.add(preset41);

        // Index 41 sets only the top and bottom edges, from one drawable with second argument 0 at
        // top and 180 at bottom. The left and right edges and all corners stay unassigned.
        FrameComposer preset42 = new FrameComposer();
        preset42.borderWidth = 30;
        preset42.color = rgb(185, 247, 254);
        preset42.layoutType = 5;
        preset42.topEdgePiece = new FramePiece(R.drawable.bj, 0, 0);
        preset42.bottomEdgePiece = new FramePiece(R.drawable.bj, 180, 0);
        presets.add(preset42);

        // Index 42 has the four corner pairs of the index 6 pattern but no edges at all.
        FrameComposer preset43 = new FrameComposer();
        preset43.borderWidth = 28;
        preset43.color = rgb(254, 163, 226);
        preset43.layoutType = 5;
        preset43.topLeftPiece = new FramePiece(R.drawable.o, 0, 0);
        preset43.topRightPiece = new FramePiece(R.drawable.o, 0, 1);
        preset43.bottomLeftPiece = new FramePiece(R.drawable.o, 0, 2);
        preset43.bottomRightPiece = new FramePiece(R.drawable.o, 180, 0);
        presets.add(preset43);

        FrameComposer preset44 = new FrameComposer();
        preset44.borderWidth = 40;
        preset44.color = rgb(254, 227, 65);
        preset44.layoutType = 5;
        preset44.topLeftPiece = new FramePiece(R.drawable.x, 0, 0);
        preset44.topRightPiece = new FramePiece(R.drawable.x, 0, 1);
        preset44.bottomLeftPiece = new FramePiece(R.drawable.x, 0, 2);
        preset44.bottomRightPiece = new FramePiece(R.drawable.x, 180, 0);
        preset44.leftEdgePiece = new FramePiece(R.drawable.y, 0, 0);
        preset44.topEdgePiece = new FramePiece(R.drawable.y, 90, 0);
        preset44.rightEdgePiece = new FramePiece(R.drawable.y, 180, 0);
        preset44.bottomEdgePiece = new FramePiece(R.drawable.y, 270, 0);
        presets.add(preset44);

        FrameComposer preset45 = new FrameComposer();
        preset45.borderWidth = 50;
        preset45.color = rgb(161, 254, 199);
        preset45.layoutType = 5;
        preset45.topLeftPiece = new FramePiece(R.drawable.z, 0, 0);
        preset45.topRightPiece = new FramePiece(R.drawable.z, 0, 1);
        preset45.bottomLeftPiece = new FramePiece(R.drawable.z, 0, 2);
        preset45.bottomRightPiece = new FramePiece(R.drawable.z, 180, 0);
        preset45.leftEdgePiece = new FramePiece(R.drawable.a0, 0, 0);
        preset45.topEdgePiece = new FramePiece(R.drawable.a0, 90, 0);
        preset45.rightEdgePiece = new FramePiece(R.drawable.a0, 180, 0);
        preset45.bottomEdgePiece = new FramePiece(R.drawable.a0, 270, 0);
        presets.add(preset45);

        FrameComposer preset46 = new FrameComposer();
        preset46.borderWidth = 50;
        preset46.color = rgb(237, 254, 179);
        preset46.layoutType = 5;
        preset46.topLeftPiece = new FramePiece(R.drawable.b4, 0, 0);
        preset46.topRightPiece = new FramePiece(R.drawable.b4, 0, 1);
        preset46.bottomLeftPiece = new FramePiece(R.drawable.b4, 0, 2);
        preset46.bottomRightPiece = new FramePiece(R.drawable.b4, 180, 0);
        preset46.leftEdgePiece = new FramePiece(R.drawable.b5, 0, 0);
        preset46.topEdgePiece = new FramePiece(R.drawable.b5, 90, 0);
        preset46.rightEdgePiece = new FramePiece(R.drawable.b5, 180, 0);
        preset46.bottomEdgePiece = new FramePiece(R.drawable.b5, 270, 0);
        presets.add(preset46);

        // Index 46 sets top-left, bottom-left and bottom-right corners from three drawables. The
        // top-right corner and all edges stay unassigned.
        FrameComposer preset47 = new FrameComposer();
        preset47.borderWidth = 40;
        preset47.color = rgb(62, 125, 254);
        preset47.layoutType = 5;
        preset47.topLeftPiece = new FramePiece(R.drawable.s, 0, 0);
        preset47.bottomLeftPiece = new FramePiece(R.drawable.u, 0, 0);
        preset47.bottomRightPiece = new FramePiece(R.drawable.t, 0, 0);
        presets.add(preset47);

        FrameComposer preset48 = new FrameComposer();
        preset48.borderWidth = 40;
        preset48.color = rgb(215, 245, 187);
        preset48.layoutType = 5;
        preset48.topLeftPiece = new FramePiece(R.drawable.l, 0, 0);
        preset48.topRightPiece = new FramePiece(R.drawable.l, 0, 1);
        preset48.bottomLeftPiece = new FramePiece(R.drawable.l, 0, 2);
        preset48.bottomRightPiece = new FramePiece(R.drawable.l, 180, 0);
        preset48.leftEdgePiece = new FramePiece(R.drawable.m, 0, 0);
        preset48.topEdgePiece = new FramePiece(R.drawable.m, 90, 0);
        preset48.rightEdgePiece = new FramePiece(R.drawable.m, 180, 0);
        preset48.bottomEdgePiece = new FramePiece(R.drawable.m, 270, 0);
        presets.add(preset48);

        // Indices 48 to 50 are consecutive layout type 4 entries, each aliasing one FramePiece
        // across its four edges as at index 26.
        FrameComposer preset49 = new FrameComposer();
        preset49.bottomEdgePiece = new FramePiece(R.drawable.n, 0, 0);
        FramePiece edge49 = preset49.bottomEdgePiece;
        preset49.leftEdgePiece = edge49;
        preset49.rightEdgePiece = edge49;
        preset49.topEdgePiece = edge49;
        preset49.borderWidth = 50;
        preset49.color = rgb(171, 254, 242);
        preset49.layoutType = 4;
        presets.add(preset49);

        FrameComposer preset50 = new FrameComposer();
        preset50.bottomEdgePiece = new FramePiece(R.drawable.a7, 0, 0);
        FramePiece edge50 = preset50.bottomEdgePiece;
        preset50.leftEdgePiece = edge50;
        preset50.rightEdgePiece = edge50;
        preset50.topEdgePiece = edge50;
        preset50.borderWidth = 36;
        preset50.color = rgb(239, 181, 72);
        preset50.layoutType = 4;
        presets.add(preset50);

        FrameComposer preset51 = new FrameComposer();
        preset51.bottomEdgePiece = new FramePiece(R.drawable.am, 0, 0);
        FramePiece edge51 = preset51.bottomEdgePiece;
        preset51.leftEdgePiece = edge51;
        preset51.rightEdgePiece = edge51;
        preset51.topEdgePiece = edge51;
        preset51.borderWidth = 50;
        preset51.color = rgb(187, 247, 254);
        preset51.layoutType = 4;
        presets.add(preset51);

        FrameComposer preset52 = new FrameComposer();
        preset52.borderWidth = 50;
        preset52.color = rgb(200, 248, 254);
        preset52.layoutType = 5;
        preset52.topLeftPiece = new FramePiece(R.drawable.p, 0, 0);
        preset52.topRightPiece = new FramePiece(R.drawable.p, 0, 1);
        preset52.bottomLeftPiece = new FramePiece(R.drawable.p, 0, 2);
        preset52.bottomRightPiece = new FramePiece(R.drawable.p, 180, 0);
        preset52.leftEdgePiece = new FramePiece(R.drawable.q, 0, 0);
        preset52.topEdgePiece = new FramePiece(R.drawable.q, 90, 0);
        preset52.rightEdgePiece = new FramePiece(R.drawable.q, 180, 0);
        preset52.bottomEdgePiece = new FramePiece(R.drawable.q, 270, 0);
        presets.add(preset52);

        FrameComposer preset53 = new FrameComposer();
        preset53.borderWidth = 40;
        preset53.color = rgb(198, 254, 218);
        preset53.layoutType = 5;
        preset53.topLeftPiece = new FramePiece(R.drawable.v, 0, 0);
        preset53.topRightPiece = new FramePiece(R.drawable.v, 0, 1);
        preset53.bottomLeftPiece = new FramePiece(R.drawable.v, 0, 2);
        preset53.bottomRightPiece = new FramePiece(R.drawable.v, 180, 0);
        preset53.leftEdgePiece = new FramePiece(R.drawable.w, 0, 0);
        preset53.topEdgePiece = new FramePiece(R.drawable.w, 90, 0);
        preset53.rightEdgePiece = new FramePiece(R.drawable.w, 180, 0);
        preset53.bottomEdgePiece = new FramePiece(R.drawable.w, 270, 0);
        presets.add(preset53);

        FrameComposer preset54 = new FrameComposer();
        preset54.borderWidth = 40;
        preset54.color = rgb(187, 209, 254);
        preset54.layoutType = 5;
        preset54.topLeftPiece = new FramePiece(R.drawable.a3, 0, 0);
        preset54.topRightPiece = new FramePiece(R.drawable.a3, 0, 1);
        preset54.bottomLeftPiece = new FramePiece(R.drawable.a3, 0, 2);
        preset54.bottomRightPiece = new FramePiece(R.drawable.a3, 180, 0);
        preset54.leftEdgePiece = new FramePiece(R.drawable.a4, 0, 0);
        preset54.topEdgePiece = new FramePiece(R.drawable.a4, 90, 0);
        preset54.rightEdgePiece = new FramePiece(R.drawable.a4, 180, 0);
        preset54.bottomEdgePiece = new FramePiece(R.drawable.a4, 270, 0);
        presets.add(preset54);

        // Index 54 and the next entry go back to layout type 2 with the index 6 corner-and-edge
        // pattern, at widths 32 and 36.
        FrameComposer preset55 = new FrameComposer();
        preset55.topLeftPiece = new FramePiece(R.drawable.aj, 0, 0);
        preset55.topRightPiece = new FramePiece(R.drawable.aj, 0, 1);
        preset55.bottomLeftPiece = new FramePiece(R.drawable.aj, 0, 2);
        preset55.bottomRightPiece = new FramePiece(R.drawable.aj, 180, 0);
        preset55.leftEdgePiece = new FramePiece(R.drawable.ak, 0, 0);
        preset55.rightEdgePiece = new FramePiece(R.drawable.ak, 0, 1);
        preset55.topEdgePiece = new FramePiece(R.drawable.al, 0, 0);
        preset55.bottomEdgePiece = new FramePiece(R.drawable.al, 0, 2);
        preset55.borderWidth = 32;
        preset55.color = rgb(246, 254, 125);
        preset55.layoutType = 2;
        presets.add(preset55);

        FrameComposer preset56 = new FrameComposer();
        preset56.topLeftPiece = new FramePiece(R.drawable.at, 0, 0);
        preset56.topRightPiece = new FramePiece(R.drawable.at, 0, 1);
        preset56.bottomLeftPiece = new FramePiece(R.drawable.at, 0, 2);
        preset56.bottomRightPiece = new FramePiece(R.drawable.at, 180, 0);
        preset56.leftEdgePiece = new FramePiece(R.drawable.au, 0, 0);
        preset56.rightEdgePiece = new FramePiece(R.drawable.au, 0, 1);
        preset56.topEdgePiece = new FramePiece(R.drawable.av, 0, 0);
        preset56.bottomEdgePiece = new FramePiece(R.drawable.av, 0, 2);
        preset56.borderWidth = 36;
        preset56.color = rgb(254, 245, 187);
        preset56.layoutType = 2;
        presets.add(preset56);

        FrameComposer preset57 = new FrameComposer();
        preset57.borderWidth = 35;
        preset57.color = rgb(253, 224, 50);
        preset57.layoutType = 5;
        preset57.topLeftPiece = new FramePiece(R.drawable.aw, 0, 0);
        preset57.topRightPiece = new FramePiece(R.drawable.aw, 0, 1);
        preset57.bottomLeftPiece = new FramePiece(R.drawable.aw, 0, 2);
        preset57.bottomRightPiece = new FramePiece(R.drawable.aw, 180, 0);
        preset57.leftEdgePiece = new FramePiece(R.drawable.ax, 0, 0);
        preset57.topEdgePiece = new FramePiece(R.drawable.ax, 90, 0);
        preset57.rightEdgePiece = new FramePiece(R.drawable.ax, 180, 0);
        preset57.bottomEdgePiece = new FramePiece(R.drawable.ax, 270, 0);
        presets.add(preset57);

        FrameComposer preset58 = new FrameComposer();
        // Width 60 is the second largest in the catalogue, after the 64 at index 22.
        preset58.borderWidth = 60;
        preset58.color = rgb(237, 254, 179);
        preset58.layoutType = 5;
        preset58.topLeftPiece = new FramePiece(R.drawable.b2, 0, 0);
        preset58.topRightPiece = new FramePiece(R.drawable.b2, 0, 1);
        preset58.bottomLeftPiece = new FramePiece(R.drawable.b2, 0, 2);
        preset58.bottomRightPiece = new FramePiece(R.drawable.b2, 180, 0);
        preset58.leftEdgePiece = new FramePiece(R.drawable.b3, 0, 0);
        preset58.topEdgePiece = new FramePiece(R.drawable.b3, 90, 0);
        preset58.rightEdgePiece = new FramePiece(R.drawable.b3, 180, 0);
        preset58.bottomEdgePiece = new FramePiece(R.drawable.b3, 270, 0);
        presets.add(preset58);

        FrameComposer preset59 = new FrameComposer();
        preset59.borderWidth = 35;
        preset59.color = rgb(120, 253, 76);
        preset59.layoutType = 5;
        preset59.topLeftPiece = new FramePiece(R.drawable.bd, 0, 0);
        preset59.topRightPiece = new FramePiece(R.drawable.bd, 0, 1);
        preset59.bottomLeftPiece = new FramePiece(R.drawable.bd, 0, 2);
        preset59.bottomRightPiece = new FramePiece(R.drawable.bd, 180, 0);
        preset59.leftEdgePiece = new FramePiece(R.drawable.be, 0, 0);
        preset59.topEdgePiece = new FramePiece(R.drawable.be, 90, 0);
        preset59.rightEdgePiece = new FramePiece(R.drawable.be, 180, 0);
        preset59.bottomEdgePiece = new FramePiece(R.drawable.be, 270, 0);
        presets.add(preset59);

        FrameComposer preset60 = new FrameComposer();
        preset60.borderWidth = 50;
        preset60.color = rgb(118, 234, 253);
        preset60.layoutType = 5;
        preset60.topLeftPiece = new FramePiece(R.drawable.b9, 0, 0);
        preset60.topRightPiece = new FramePiece(R.drawable.b9, 0, 1);
        preset60.bottomLeftPiece = new FramePiece(R.drawable.b9, 0, 2);
        preset60.bottomRightPiece = new FramePiece(R.drawable.b9, 180, 0);
        preset60.leftEdgePiece = new FramePiece(R.drawable.b_, 0, 0);
        preset60.topEdgePiece = new FramePiece(R.drawable.b_, 90, 0);
        preset60.rightEdgePiece = new FramePiece(R.drawable.b_, 180, 0);
        preset60.bottomEdgePiece = new FramePiece(R.drawable.b_, 270, 0);
        presets.add(preset60);

        // Index 60 is the last layout type 2 entry, again in the index 6 pattern with width 36 and
        // fill 0xFFFEF5BB.
        FrameComposer preset61 = new FrameComposer();
        preset61.topLeftPiece = new FramePiece(R.drawable.aq, 0, 0);
        preset61.topRightPiece = new FramePiece(R.drawable.aq, 0, 1);
        preset61.bottomLeftPiece = new FramePiece(R.drawable.aq, 0, 2);
        preset61.bottomRightPiece = new FramePiece(R.drawable.aq, 180, 0);
        preset61.leftEdgePiece = new FramePiece(R.drawable.ar, 0, 0);
        preset61.rightEdgePiece = new FramePiece(R.drawable.ar, 0, 1);
        preset61.topEdgePiece = new FramePiece(R.drawable.as, 0, 0);
        preset61.bottomEdgePiece = new FramePiece(R.drawable.as, 0, 2);
        preset61.borderWidth = 36;
        preset61.color = rgb(254, 245, 187);
        preset61.layoutType = 2;
        presets.add(preset61);

        FrameComposer preset62 = new FrameComposer();
        preset62.borderWidth = 40;
        preset62.color = rgb(237, 254, 179);
        preset62.layoutType = 5;
        preset62.topLeftPiece = new FramePiece(R.drawable.b0, 0, 0);
        preset62.topRightPiece = new FramePiece(R.drawable.b0, 0, 1);
        preset62.bottomLeftPiece = new FramePiece(R.drawable.b0, 0, 2);
        preset62.bottomRightPiece = new FramePiece(R.drawable.b0, 180, 0);
        preset62.leftEdgePiece = new FramePiece(R.drawable.b1, 0, 0);
        preset62.topEdgePiece = new FramePiece(R.drawable.b1, 90, 0);
        preset62.rightEdgePiece = new FramePiece(R.drawable.b1, 180, 0);
        preset62.bottomEdgePiece = new FramePiece(R.drawable.b1, 270, 0);
        presets.add(preset62);

        // Index 62 uses two edge drawables instead of one. The first covers left (second argument
        // 0) and right (180); the second covers top (0) and bottom (180). Opposite edges thus
        // share artwork, rather than one drawable going through the 0/90/180/270 cycle.
        FrameComposer preset63 = new FrameComposer();
        preset63.borderWidth = 36;
        preset63.color = rgb(215, 245, 187);
        preset63.layoutType = 5;
        preset63.topLeftPiece = new FramePiece(R.drawable.b6, 0, 0);
        preset63.topRightPiece = new FramePiece(R.drawable.b6, 0, 1);
        preset63.bottomLeftPiece = new FramePiece(R.drawable.b6, 0, 2);
        preset63.bottomRightPiece = new FramePiece(R.drawable.b6, 180, 0);
        preset63.leftEdgePiece = new FramePiece(R.drawable.b7, 0, 0);
        preset63.topEdgePiece = new FramePiece(R.drawable.b8, 0, 0);
        preset63.rightEdgePiece = new FramePiece(R.drawable.b7, 180, 0);
        preset63.bottomEdgePiece = new FramePiece(R.drawable.b8, 180, 0);
        presets.add(preset63);

        // Index 63 sets top-left, top-right and bottom-left corners from three drawables; bottom
        // right and all edges are unassigned.
        FrameComposer preset64 = new FrameComposer();
        preset64.borderWidth = 40;
        preset64.color = rgb(62, 125, 254);
        preset64.layoutType = 5;
        preset64.topLeftPiece = new FramePiece(R.drawable.ba, 0, 0);
        preset64.topRightPiece = new FramePiece(R.drawable.bb, 0, 0);
        preset64.bottomLeftPiece = new FramePiece(R.drawable.bc, 0, 0);
        presets.add(preset64);

        // Index 64 has only the edge half of the index 32 pattern: one drawable on all four edges
        // with 0, 90, 180 and 270, and no corners.
        FrameComposer preset65 = new FrameComposer();
        preset65.borderWidth = 40;
        preset65.color = rgb(253, 231, 155);
        preset65.layoutType = 5;
        preset65.leftEdgePiece = new FramePiece(R.drawable.bk, 0, 0);
        preset65.topEdgePiece = new FramePiece(R.drawable.bk, 90, 0);
        preset65.rightEdgePiece = new FramePiece(R.drawable.bk, 180, 0);
        preset65.bottomEdgePiece = new FramePiece(R.drawable.bk, 270, 0);
        presets.add(preset65);

        // Index 65 is the last entry, so getCount returns 66. A block appended after it would take
        // index 66 and raise getCount to 67 with no other change to the methods above.
        FrameComposer preset66 = new FrameComposer();
        preset66.borderWidth = 30;
        preset66.color = rgb(150, 234, 253);
        preset66.layoutType = 5;
        preset66.topLeftPiece = new FramePiece(R.drawable.bl, 0, 0);
        preset66.bottomLeftPiece = new FramePiece(R.drawable.bm, 0, 0);
        preset66.bottomRightPiece = new FramePiece(R.drawable.bn, 0, 0);
        presets.add(preset66);
    }
}
