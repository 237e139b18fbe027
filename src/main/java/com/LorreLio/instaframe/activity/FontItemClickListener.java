/*
 * Applies the tapped font to the preview text view: the adapter item is a font path, which
 * SystemUtils loads into a Typeface using the application context. It also hides input, marks the
 * item selected and the text as changed, and stores the position as the activity's selected font.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.SystemUtils;

final class FontItemClickListener implements AdapterView.OnItemClickListener
{
    private TextActivity activity;

    FontItemClickListener(TextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        activity.hideInput();
        activity.mfModify = true;
        view.setSelected(true);
        TextView textView = (TextView) activity.findViewById(R.id.ho);
        // The cast assumes the font adapter holds String paths.
        String path = (String) activity.mFontAdapter.getItem(position);
        textView.setTypeface(SystemUtils.loadTypeface(InstaFrameApp.getAppContext(), path));

        activity.mSelectedFont = position;
    }
}
