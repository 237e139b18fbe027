/*
 * Fills a share intent with the photo shown in the browser's pager and starts it. The stream extra
 * is a file URI built from the image path, a fixed promotional text is added, and an analytics
 * event is logged first. Nothing starts when the provider is empty, the page index is past the
 * end, or no image is returned, and the method returns true in every case.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.net.Uri;

import com.caldemex.component.media.ImageInfo;
import com.flurry.android.FlurryAgent;
import com.LorreLio.instaframe.widget.ShareIntentCallback;

final class SharePhotoListener implements ShareIntentCallback
{
    private BrowserActivity activity;

    SharePhotoListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleIntent(Intent i)
    {
        if (activity.mProvider.getCount() != 0)
        {
            int pos = activity.mPager.getCurrentItem();
            if (pos < activity.mProvider.getCount())
            {
                ImageInfo info = activity.mProvider.getImage(pos);
                if (info != null)
                {
                    FlurryAgent.logEvent("ClickPicShare");
                    String path = "file://" + info.path;
                    i.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    i.putExtra(Intent.EXTRA_TEXT,
                            "via photo collage app  https://play.google.com/store/apps/details?id=com.LorreLio.instaframe");
                    activity.startActivity(i);
                }
            }
        }
        return true;
    }
}
