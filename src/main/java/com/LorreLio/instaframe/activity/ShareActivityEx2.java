package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

import java.io.File;

/**
 * Shares the saved collage whose path comes in the "image_path" extra.
 */
public class ShareActivityEx2 extends ShareActivity {
    @Override
    protected void setIntentBody(Intent intent) {
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getIntent().getStringExtra("image_path"))));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.scr_share_text));
    }

    @Override
    protected void setTextTitle() {
        ((TextView) findViewById(R.id.iv)).setText(R.string.scr_share_photo);
    }
}
