/*
 * Opens ShareActivityEx2 for the saved image, passing the activity's mImgPath under the
 * "image_path" extra.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.view.View;

final class ShareActivityLauncher implements View.OnClickListener {
    private SaveActivity activity;
    ShareActivityLauncher(SaveActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity, ShareActivityEx2.class);
        intent.putExtra("image_path",activity.mImgPath);
        activity.startActivity(intent);
    }
}
