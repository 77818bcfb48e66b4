/*
 * Wraps QuestionApiService: each method builds a fresh Retrofit with
 * RetrofitUtils.newInstanceWithToken, creates the service and returns its Observable, passing
 * every argument through unchanged. Besides questions and answers, the same service also serves
 * the amount records and the gather call.
 */
package com.yh.elementstar.model;

import com.yh.elementstar.bean.AcncRecordData;
import com.yh.elementstar.bean.QuestionAnswerData;
import com.yh.elementstar.bean.QuestionData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.netapi.QuestionApiService;
import com.yh.elementstar.utils.RetrofitUtils;

import retrofit2.Retrofit;

import rx.Observable;

public class QuestionModel {
    public Observable<QuestionData> getQuestion(int userId) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        QuestionApiService questionApiService = mRetrofit.create(QuestionApiService.class);
        return questionApiService.getQuestion(userId);
    }

    /**
     * option is passed through unchecked.
     */
    public Observable<QuestionAnswerData> uploadAnswer(int userId, int answerId, int option) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        QuestionApiService questionApiService = mRetrofit.create(QuestionApiService.class);
        return questionApiService.uploadAnswer(userId, answerId, option);
    }

    /**
     * Records come back as AcncRecordData from the question service, not from a separate one.
     */
    public Observable<AcncRecordData> getRecords(int userId) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        QuestionApiService questionApiService = mRetrofit.create(QuestionApiService.class);
        return questionApiService.getRecords(userId);
    }

    /**
     * amt is a double sent as is; no rounding or range check is applied here.
     */
    public Observable<Result> gatherAcnc(int userId, double amt) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        QuestionApiService questionApiService = mRetrofit.create(QuestionApiService.class);
        return questionApiService.gatherAcnc(userId, amt);
    }
}
