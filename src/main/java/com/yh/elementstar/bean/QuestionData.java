/*
 * Holds the list of questions read from the data key. Each question keeps an id, a title, content
 * and one answer string.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 挖矿问题
 */
public class QuestionData extends Result {

    /**
     * The annotation maps the data key onto this differently named field.
     */
    @SerializedName("data")
    private List<Question> mQusetions;

    public List<Question> getmQusetions() {
        return mQusetions;
    }

    public static class Question {
        private int questionAnswerId;
        private String questionTitle;
        private String questionContent;
        private String answerContent;//答案 以空格分隔

        public int getQuestionAnswerId() {
            return questionAnswerId;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        /**
         * Returns the raw string, and splitting it is left to the caller; for example, "A B C"
         * holds three answers.
         */
        public String getAnswerContent() {
            return answerContent;
        }

        @Override
        public String toString() {
            return "Question{" +
                    "questionAnswerId=" + questionAnswerId +
                    ", questionTitle='" + questionTitle + '\'' +
                    ", questionContent='" + questionContent + '\'' +
                    ", answerContent='" + answerContent + '\'' +
                    '}';
        }
    }

    /**
     * Prints the whole question list through each Question's toString.
     */
    @Override
    public String toString() {
        return "QuestionData{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", mQusetions=" + mQusetions +
                '}';
    }
}
