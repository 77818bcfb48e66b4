/*
 * Holds a list of claim records read from the response's data key, each record an amount and a
 * time string.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ACNC领取记录
 */
public class AcncRecordData extends Result {

    /**
     * The field name differs from the JSON key, so this annotation is what lets Gson fill it.
     */
    @SerializedName("data")
    private List<Record> mRecords;

    public List<Record> getmRecords() {
        return mRecords;
    }

    public static class Record {
        private double amt;
        private String createTime;//领取时间 yyyy-MM-dd HH:mm:ss

        public double getAmt() {
            return amt;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
