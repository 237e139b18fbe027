/*
 * Plain ShareActionProvider that only forwards the context.
 */
package com.LorreLio.instaframe.widget;

import android.content.Context;

final class DefaultShareActionProvider extends ShareActionProvider
{
    public DefaultShareActionProvider(Context context)
    {
        super(context);
    }
}
