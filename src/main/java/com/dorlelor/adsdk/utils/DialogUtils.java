package com.dorlelor.adsdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

public class DialogUtils {
    /**
     * A small spinner dialog shown while a click is being resolved.
     */
    public static AlertDialog createDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static void showDialog(AlertDialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }
}
