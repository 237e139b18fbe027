package com.dorlelor.adsdk.task;

import android.os.AsyncTask;

import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream into a file in the background and reports on the main thread.
 */
public class CopyFileTask extends AsyncTask<Void, Void, Boolean> {
    private final InputStream input;
    private final File output;
    private final CopyFileListener listener;

    public interface CopyFileListener {
        void onSuccess();

        void onFail();
    }

    public CopyFileTask(InputStream input, File output, CopyFileListener listener) {
        this.input = input;
        this.output = output;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try (InputStream in = input; OutputStream out = new FileOutputStream(output)) {
            FileUtils.copy(in, out);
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
