/*
 * Applies the tapped color from the activity's color adapter to the preview text view after hiding
 * input, then records the position and a modified flag on the activity.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

final class ColorItemClickListener implements AdapterView.OnItemClickListener
{
    private TextActivity activity;

    ColorItemClickListener(TextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        activity.hideInput();
        ((TextView) activity.findViewById(R.id.ho)).setTextColor((Integer) activity.mColorAdapter.getItem(position));
        // The stored position keeps the chosen color on the activity, and mfModify marks the text
        // as changed.
        activity.mColorPos = position;
        activity.mfModify = true;
    }
}
