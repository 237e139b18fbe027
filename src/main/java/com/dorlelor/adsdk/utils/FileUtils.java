package com.dorlelor.adsdk.utils;

import java.io.File;

public class FileUtils {
    /**
     * Deletes the directory and everything in it.
     */
    public static boolean deleteDir(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
