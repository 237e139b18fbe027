/*
 * Handler for the rate dialog's main button: it starts a view intent for a URI formatted from a
 * string resource and the package name, marks "rateclicked" so the rate prompt stops, and closes
 * the dialog.
 */
package com.jalnevex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.LorreLio.instaframe.R;

final class RateClickListener implements View.OnClickListener {

    private Context context;
    private SharedPreferences.Editor editor;
    private Dialog dialog;

    RateClickListener(
            Context context,
            SharedPreferences.Editor editor,
            Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // startActivity runs first, so if it throws (for example ActivityNotFoundException),
        // neither the flag is saved nor is the dialog dismissed.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.di), context.getPackageName()))));
        if (editor != null) {
            editor.putBoolean("rateclicked", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
