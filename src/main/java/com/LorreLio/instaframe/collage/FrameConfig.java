/*
 * Holds a collage background color, a list of FrameStyle regions, a mode and a spacing. The copy
 * constructor copies the color and spacing, leaves mode at 0, and builds a new list holding the
 * same FrameStyle objects.
 */
package com.LorreLio.instaframe.collage;

import java.util.ArrayList;
import java.util.List;

public final class FrameConfig {

    public int backgroundColor = -394759;
    public List<FrameStyle> items = new ArrayList();
    public int mode = 0;
    private float spacing = 0.01f;

    public FrameConfig() {
    }

    public FrameConfig(FrameConfig confg) {
        this.backgroundColor = confg.backgroundColor;
        this.spacing = confg.spacing;
        items = new ArrayList(confg.items);
    }
}
