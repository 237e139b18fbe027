/*
 * Content observer that keeps a FightClock in step with observed content changes: either onChange
 * form re-picks the clock's format and then refreshes the shown time.
 */
package com.LorreLio.instaframe.lockscreen;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class ClockContentObserver extends ContentObserver {
    private FightClock clock;

    public ClockContentObserver(FightClock fightClock, Handler handler) {
        super(handler);
        this.clock = fightClock;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.clock.chooseFormat();
        this.clock.onTimeChanged();
    }

    /**
     * Platforms that report the changed Uri call this overload; it ignores the Uri and does the
     * same work as the one above.
     */
    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        this.clock.chooseFormat();
        this.clock.onTimeChanged();
    }
}
