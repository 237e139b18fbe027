package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.LorreLio.instaframe.app.AppConfig;

import java.io.File;

/**
 * Share button of the editor. It names the file the collage is saved to (in the app's folder on
 * external storage) and, when clicked, hands an image send intent for that file to the callback;
 * without a callback, or when the callback does not handle it, a chooser is started.
 */
public class ShareView extends ImageView implements View.OnClickListener {
    private ShareIntentCallback shareCallback;
    private String savePath;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        newSavePath();
    }

    public final void setShareCallback(ShareIntentCallback callback) {
        shareCallback = callback;
    }

    public final String getSavePath() {
        return savePath;
    }

    /** Makes the folder if needed and picks a new, not yet used file name in it. */
    public final String newSavePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.frameUrl);
        dir.mkdirs();
        long t = System.currentTimeMillis();
        File f;
        while ((f = new File(dir, "IMG_" + t + ".png")).exists())
            t++;
        savePath = f.getPath();
        return savePath;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + savePath));
        if (shareCallback == null || !shareCallback.handleIntent(intent))
            getContext().startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
