/*
 * Holds the result of an answer check; the data object is kept only as present or absent.
 */
package com.yh.elementstar.bean;

/**
 * 答题结果 回答正确时返回data
 */
public class QuestionAnswerData extends Result {

    private AnswerData data;

    public AnswerData getData() {
        return data;
    }

    /**
     * Has no fields, so Gson drops whatever the data object holds and only a null or non-null
     * value remains.
     */
    public static class AnswerData {
    }

    @Override
    public String toString() {
        return "QuestionAnswerData{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
