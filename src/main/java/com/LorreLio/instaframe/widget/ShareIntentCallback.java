/*
 * Callback with one method that takes a share Intent and returns a boolean.
 */
package com.LorreLio.instaframe.widget;

import android.content.Intent;

public interface ShareIntentCallback 
{
    public abstract boolean handleIntent(Intent shareIntent);

}
