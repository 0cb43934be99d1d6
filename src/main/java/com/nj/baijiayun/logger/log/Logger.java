package com.nj.baijiayun.logger.log;

import android.util.Log;

/**
 * Debug logging under a caller-chosen tag.
 */
public class Logger {

    public static void dTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
