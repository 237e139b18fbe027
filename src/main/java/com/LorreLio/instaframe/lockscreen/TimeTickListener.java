/*
 * Callback for code that reacts to clock ticks, receiving a Calendar for the moment of the tick.
 */
package com.LorreLio.instaframe.lockscreen;

import java.util.Calendar;

public interface TimeTickListener {
    void onTimeTick(Calendar calendar);
}
