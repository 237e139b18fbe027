/*
 * Copies the edited text into the preview text view on every change and marks the activity as
 * modified; only onTextChanged does any work.
 */
package com.LorreLio.instaframe.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

final class TextSyncWatcher implements TextWatcher
{
    private TextActivity activity;

    TextSyncWatcher(TextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable text)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence text, int arg1, int arg2, int arg3)
    {

    }

    @Override
    public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3)
    {
        // Null text is ignored, and invalidate asks the preview to redraw with the new content.
        if (text != null)
        {
            TextView textView = (TextView) activity.findViewById(R.id.ho);
            textView.setText(text);
            activity.mfModify = true;
            textView.invalidate();
        }
    }

}
