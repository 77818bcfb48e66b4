/*
 * Date helpers that format with the default locale: yesterday's and today's dates as yyyy-MM-dd,
 * and whether a yyyy-MM-dd HH:mm:ss time lies at least one day in the past.
 */
package com.yh.elementstar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 */
public class TimeTransferUtils {

    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * 获取前一天的日期 yyyy-MM-dd
     */
    public static String getLastDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls back across month and year boundaries, so the first of a month gives the
        // last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 距给定时间(yyyy-MM-dd HH:mm:ss)是否已超过一天
     */
    public static boolean isSpaceMoreOneDay(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            // Exactly 24 hours counts as more than a day. A future time gives a negative gap and
            // returns false, as does unparsable text.
            return System.currentTimeMillis() - date.getTime() >= ONE_DAY;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取当前日期 yyyy-MM-dd
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
