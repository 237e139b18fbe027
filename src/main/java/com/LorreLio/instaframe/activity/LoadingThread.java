/*
 * Runs the welcome screen's start-up work off the UI thread. It initializes AdFreeManager, calls
 * isFirstStart, loads media buckets, waits briefly for the IPC client and starts background
 * services. It then sleeps out the rest of the activity's loading time and calls makeboderasync on
 * the IPC client when one is available. Whatever happens, the finally block sends message 1 with
 * the remaining time to the activity's handler.
 */
package com.LorreLio.instaframe.activity;

import android.content.Context;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.ipc.IPClient;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.SystemUtils;
import com.LorreLio.instaframe.utils.media.MediaLoader;

final class LoadingThread extends Thread
{
    private WelcomeActivity activity;

    LoadingThread(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AdFreeManager.getInstance().init((Context) activity);
        activity.isFirstStart();
        long leftTime = activity.loadingTime;
        try
        {
            long timeStamp = SystemClock.uptimeMillis();
            MediaLoader.loadBuckets(InstaFrameApp.getAppContext());

            // The loop waits up to 19 times 30 ms, about 570 ms, because the pre-decrement ends it
            // when tryTimes reaches 0.
            int tryTimes = 20;

            while (IPClient.getInstance().get() == null && --tryTimes > 0) {
                Thread.sleep(30);
            }
            SystemUtils.startBackgroundServices();
            timeStamp = SystemClock.uptimeMillis() - timeStamp;
            // With a loadingTime of 2000 and 700 ms of work, 1300 ms are left to sleep; work
            // longer than 2000 ms gives 0.
            leftTime = (timeStamp > activity.loadingTime) ? 0 : (activity.loadingTime - timeStamp);
            if (leftTime > 0)
            {
                sleep(leftTime);
            }

            if (IPClient.getInstance().get() != null)
            {
                IPClient.getInstance().get().makeboderasync(1, 0);
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Sent in finally so the handler gets message 1 even after an InterruptedException or
            // RemoteException. If the exception came before leftTime was computed, obj still holds
            // the full loading time.
            Message message = new Message();
            message.obj = leftTime;
            message.what = 1;
            activity.mHandler.sendMessage(message);
            Log.e("msc", "thread over");
        }
    }
}
