package com.wb.baselib.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.wb.baselib.appconfig.BaseAppConfig;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's disk cache (the folder GlideConfiguration gives it).
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;
    private Context context;

    private GlideCatchUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GlideCatchUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GlideCatchUtil(context);
        }
        return instance;
    }

    /**
     * The cache size as text, e.g. "0B", "12.50KB", "3.20MB".
     */
    public String getCacheSize() {
        return formatSize(getFolderSize(new File(context.getCacheDir(), BaseAppConfig.GLIDE_PATH)));
    }

    /**
     * Glide clears its disk cache only off the main thread: this waits for that thread, so the files
     * are gone when it returns.
     */
    public void cleanCatchDisk() {
        Thread cleaner = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        cleaner.start();
        try {
            cleaner.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
