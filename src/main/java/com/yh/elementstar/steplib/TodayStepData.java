/*
 * Holds one saved step record: the day text, the save time and the count. getTodayDate() formats
 * the current date in the same pattern the database compares.
 */
package com.yh.elementstar.steplib;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 某一天的一条步数记录
 */
public class TodayStepData {

    /**
     * 日期格式，例如 2026-12-14
     */
    static final String DATE_PATTERN = "yyyy-MM-dd";

    //日期
    private String today;
    //记录时间（毫秒）
    private long date;
    //步数
    @SerializedName("stepNum")
    private long step;

    public TodayStepData(String today, long date, long step) {
        this.today = today;
        this.date = date;
        this.step = step;
    }

    public String getToday() {
        return today;
    }

    public long getDate() {
        return date;
    }

    /**
     * Gson writes this value under the key stepNum, while today and date keep their field names.
     */
    public long getStep() {
        return step;
    }

    /**
     * 今天的日期
     */
    static String getTodayDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date());
    }
}
