package com.dorlelor.adsdk.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.network.UrlBuilder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Follows an ad's click URL through its HTTP redirects on a worker thread until it reaches a link
 * that is not http(s) (e.g. market://) and hands that link to the listener on the main thread.
 * When the chain ends on a web page or fails, the listener gets packageUrl instead.
 */
public class BaseRedirectHelper {
    private static final int MAX_REDIRECTS = 10;
    private ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int epoch;

    public interface RedirectListener {
        void onRedirectFinished(String url);
    }

    /**
     * timeoutMs bounds each hop's connect and read time.
     */
    public void redirect(Context context, final String redirectUrl, final String packageUrl,
                         final RedirectListener listener, final long timeoutMs) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        final int started = epoch;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String result = follow(redirectUrl, packageUrl, (int) timeoutMs);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started == epoch && listener != null) {
                            listener.onRedirectFinished(result);
                        }
                    }
                });
            }
        });
    }

    private static String follow(String url, String packageUrl, int timeoutMs) {
        try {
            for (int i = 0; i < MAX_REDIRECTS && !TextUtils.isEmpty(url); i++) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return url;
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(UrlBuilder.local(url)).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code < HttpURLConnection.HTTP_MULT_CHOICE || code >= HttpURLConnection.HTTP_BAD_REQUEST || location == null) {
                    break;
                }
                url = location.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*") ? location : new URL(new URL(url), location).toString();
            }
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
        return packageUrl;
    }

    /**
     * Redirects started before this call no longer reach their listeners.
     */
    protected void resetState() {
        epoch++;
    }

    public void destroy() {
        resetState();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
