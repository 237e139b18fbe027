/*
 * Runs ShareThread's body directly on whatever thread executes this runnable, rather than starting
 * a new thread.
 */
package com.LorreLio.instaframe.activity;

final class ShareRunnable implements Runnable {

    final ShareIntentListener shareListener;

    ShareRunnable(ShareIntentListener listener) 
    {
    	shareListener = listener;
    }

    @Override
    public final void run() {
    	ShareThread st=new ShareThread(this);
    	st.run();
    }
}
