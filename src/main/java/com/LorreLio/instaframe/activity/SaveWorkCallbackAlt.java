/*
 * Holds a layout and bitmap from construction. When a SaveCallback arrives through setCallback, it
 * starts the activity's doSaveWork with all three, exactly as SaveWorkCallback does.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

final class SaveWorkCallbackAlt   implements CallbackSetter
{
	private EditFrameActivity activity;
	private LinearLayout layout;
	private Bitmap bitmap;
	SaveWorkCallbackAlt(EditFrameActivity act,LinearLayout l,Bitmap b)
    {
		activity=act;
    	layout=l;
    	bitmap=b;
    }
    @Override
    public final  void setCallback(SaveCallback thiz)
    {
    	activity.doSaveWork(thiz, layout, bitmap);
    }
}
