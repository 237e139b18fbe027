package com.LorreLio.instaframe.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * An empty, invisible step: it closes as soon as it is created.
 */
public class TransparentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
