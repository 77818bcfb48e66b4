/*
 * Carries one boolean result on top of the shared code and message.
 */
package com.yh.elementstar.bean;

/**
 * 验证码校验结果 data为true时验证码正确
 */
public class CheckCodeData extends Result {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
