/*
 * Holds the login response, keeping only the user id from its data object.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录返回的用户信息
 */
public class LoginData extends Result {

    @SerializedName("data")
    private Data mData;

    public Data getmData() {
        return mData;
    }

    public static class Data {
        private int userId;

        public int getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "userId=" + userId +
                    '}';
        }
    }

    /**
     * Prints the inherited code and message through Result's getters, since those fields are
     * private there.
     */
    @Override
    public String toString() {
        return "LoginData{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", mData=" + mData +
                '}';
    }
}
