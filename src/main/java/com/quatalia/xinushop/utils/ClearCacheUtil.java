/*
 * Measures and empties the app's internal and external cache directories.
 */
package com.quatalia.xinushop.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存：内部缓存和外部缓存目录的大小与清除
 */
public class ClearCacheUtil {

    public static String getTotalCacheSize(Context context) {
        // A missing external cache directory counts as 0.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // For example, 1536 bytes gives 1.50KB and 3145728 gives 3.00MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null on an I/O error, and that is treated as having no children.
        for (File child : children == null ? new File[0] : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * 删除目录下的内容，目录本身保留
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            // The child's own contents go first, because File.delete fails on a directory that is
            // not empty.
            delete(child);
            child.delete();
        }
    }
}
