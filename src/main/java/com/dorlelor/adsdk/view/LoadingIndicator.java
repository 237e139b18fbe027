package com.dorlelor.adsdk.view;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown on the end card while a click is being opened.
 */
public class LoadingIndicator extends ProgressBar {
    public LoadingIndicator(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
