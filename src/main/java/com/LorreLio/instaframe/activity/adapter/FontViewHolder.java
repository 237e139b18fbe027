/*
 * Caches a font row's label so getView skips findViewById on reuse.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.widget.TextView;

final class FontViewHolder
{
	TextView label;
}
