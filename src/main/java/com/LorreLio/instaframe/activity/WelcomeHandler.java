/*
 * Drives the welcome screen from two messages. Message 1 arrives when loading ends and shows the
 * home native ad if one is loaded, otherwise it calls doJump. Message 2 carries a countdown number
 * that is displayed; while the number is above 0, the next smaller number is scheduled 1500 ms
 * later, and at 0 doJump runs unless bJump is already set.
 */
package com.LorreLio.instaframe.activity;

import android.os.Handler;
import android.os.Message;

import com.LorreLio.instaframe.ads.AdManager;

final class WelcomeHandler extends Handler
{
    private WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        Message msgMessage = null;
        switch (msg.what)
        {
            case 1:
                if(AdManager.getHomeNativeAdSource().hasLoadedAd())
                {
                    activity.showAd();
                }
                else
                {
                    activity.doJump(false);
                }
                break;
            case 2:
                // Starting at 3 shows 3, 2, 1 and 0 with 1500 ms between each, about 4.5 seconds
                // before the jump at 0.
                int next = (int)msg.obj;
                activity.mCountDownView.setText(String.valueOf(next));
                if(next > 0) {
                    msgMessage = obtainMessage();
                    msgMessage.what = 2;
                    msgMessage.obj = (--next);
                    sendMessageDelayed(msgMessage, 1500);
                }
                else {
                    if (!activity.bJump)
                    {
                        activity.doJump(false);
                    }

                }
                break;
            default:
                break;
        }
    }
}
