/*
 * Holds the identity check result read from the response's data key; only the audit status is kept
 * from it.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 实名认证信息 未提交过认证时data为空
 */
public class AuthenticationData extends Result {

    /**
     * Gson fills this from the data key; if that key is missing or null, the field stays null.
     */
    @SerializedName("data")
    private Data mData;

    public Data getmData() {
        return mData;
    }

    public static class Data {
        private int auditStatus;//审核状态 10待审核 11、13已实名 12审核未通过 14未实名

        public int getAuditStatus() {
            return auditStatus;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "auditStatus=" + auditStatus +
                    '}';
        }
    }

    /**
     * Prints the code and message through Result's getters, because those fields are private
     * there.
     */
    @Override
    public String toString() {
        return "AuthenticationData{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", mData=" + mData +
                '}';
    }
}
