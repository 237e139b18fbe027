/*
 * A SafeClickListener whose onSafeClick does nothing, so a click on its view has no effect.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class EmptyClickListener extends SafeClickListener
{
	@Override
	public final void onSafeClick(View v)
	{ }
}
