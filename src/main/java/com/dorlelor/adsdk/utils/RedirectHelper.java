/*
 * Holds one process-wide instance over BaseRedirectHelper; its overrides only delegate to the base
 * class, and reset() makes the protected resetState callable from outside.
 */
package com.dorlelor.adsdk.utils;

import android.content.Context;

import com.dorlelor.adsdk.common.BaseRedirectHelper;

public class RedirectHelper extends BaseRedirectHelper {
    RedirectHelper() {
        super();
    }

    public static RedirectHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void redirect(Context context, String redirectUrl, String packageUrl, BaseRedirectHelper.RedirectListener listener, long timeoutMs) {
        super.redirect(context, redirectUrl, packageUrl, listener, timeoutMs);
    }

    public void reset() {
        resetState();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void resetState() {
        super.resetState();
    }

    //单例模式
    static class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, which the JVM does once, on the first
         * getInstance call.
         */
        static final RedirectHelper INSTANCE = new RedirectHelper();

        private SingletonHolder() {}
    }

}
