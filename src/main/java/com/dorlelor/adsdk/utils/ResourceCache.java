package com.dorlelor.adsdk.utils;

import android.content.Context;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Downloaded bytes kept in the app's cache dir, one file per URL (named by the URL's MD5).
 */
public class ResourceCache {
    private static ResourceCache instance;
    private final File dir;

    private ResourceCache(Context context) {
        dir = new File(context.getCacheDir(), "pingstart_res");
    }

    public static synchronized ResourceCache getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceCache(context.getApplicationContext());
        }
        return instance;
    }

    private File fileOf(String url) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            return new File(dir, String.valueOf(url.hashCode()));
        }
    }

    /**
     * null when nothing is cached for the URL.
     */
    public synchronized byte[] get(String url) {
        File file = fileOf(url);
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            ExceptionHandlers.getHandler().handleException(e);
            return null;
        }
    }

    public synchronized void put(String url, byte[] data) {
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(fileOf(url))) {
            out.write(data);
        } catch (IOException e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }

    public synchronized void remove(String url) {
        fileOf(url).delete();
    }
}
