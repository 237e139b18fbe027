/*
 * Adapts CallbackSetter to the activity's save routine. The layout and bitmap are held from
 * construction, and the SaveCallback passed to setCallback is handed with them to doSaveWork.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

final class SaveWorkCallback  implements CallbackSetter
{
	private EditFrameActivity activity;
	private LinearLayout layout;
	private Bitmap bitmap;
	SaveWorkCallback(EditFrameActivity ac,LinearLayout l,Bitmap m)
    {
    	activity=ac;
    	layout=l;
    	bitmap=m;
    }
    @Override
    public final  void setCallback(SaveCallback thiz)
    {
    	activity.doSaveWork(thiz, layout, bitmap);
    }
}
