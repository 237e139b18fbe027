/*
 * Blocks the Enter key in an EditText once the field already shows three or more lines; all other
 * keys pass through.
 */
package com.LorreLio.instaframe.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EnterKeyFilter implements View.OnKeyListener
{
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN))
        {
            // Returning true consumes the key-down, so at 3 lines Enter does nothing, while at 2
            // lines it passes through.
            return ((EditText) view).getLineCount() >= 3;
        }
        return false;
    }
}
