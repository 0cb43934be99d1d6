package com.wb.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNewTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Seconds from start to end, both written in pattern; 0 when either can't be read.
     */
    public static long getTimeDiff(String start, String end, String pattern) {
        if (start == null || end == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
