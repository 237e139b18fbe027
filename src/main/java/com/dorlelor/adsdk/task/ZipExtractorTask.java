package com.dorlelor.adsdk.task;

import android.os.AsyncTask;

import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip file into a directory in the background and reports on the main thread.
 */
public class ZipExtractorTask extends AsyncTask<Void, Void, Boolean> {
    private final String zipPath;
    private final String outDir;
    private final ZipExtractorListener listener;

    public interface ZipExtractorListener {
        void onSuccess();

        void onFail();
    }

    public ZipExtractorTask(String zipPath, String outDir, ZipExtractorListener listener) {
        this.zipPath = zipPath;
        this.outDir = outDir;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File dir = new File(outDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(dir, entry.getName());
                String dirPath = dir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(dirPath) && !filePath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    FileUtils.copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            ExceptionHandlers.getHandler().handleException(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (listener != null) {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
    }
}
