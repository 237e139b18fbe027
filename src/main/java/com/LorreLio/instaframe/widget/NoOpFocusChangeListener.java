/*
 * Focus-change listener that ignores every event it receives.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class NoOpFocusChangeListener implements android.view.View.OnFocusChangeListener 
{
    public final void onFocusChange(View view, boolean flag)
    {
    }
}
