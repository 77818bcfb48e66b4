/*
 * Holds one step count; it does not extend Result, so it carries no code or message.
 */
package com.yh.elementstar.bean;

/**
 * 计步服务返回的某一天的步数
 */
public class StepData {

    private int stepNum;

    public int getStepNum() {
        return stepNum;
    }
}
