/*
 * Callbacks for a question screen with three requests: fetching a question, uploading an answer
 * and gathering. Each has a success callback carrying its result type and a failure callback
 * carrying a code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.QuestionAnswerData;
import com.yh.elementstar.bean.QuestionData;
import com.yh.elementstar.bean.Result;

public interface QuestionView extends IBaseView {
    void onGetQuestionSuccess(QuestionData data);

    void onGetQuestionFail(int code, String msg);

    void onUploadAnswerSuccess(QuestionAnswerData data);

    void onUploadAnswerFail(int code, String msg);

    void onGatherAcncSuccess(Result data);

    void onGatherAcncFail(int code, String msg);
}
