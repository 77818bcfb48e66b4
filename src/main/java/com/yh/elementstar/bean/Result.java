/*
 * Base of the response classes: every response carries these two fields, which subclasses read
 * through the getters.
 */
package com.yh.elementstar.bean;

/**
 * 所有接口返回的基础数据 code 1为成功
 */
public class Result {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
