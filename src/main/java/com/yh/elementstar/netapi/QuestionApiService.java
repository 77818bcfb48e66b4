/*
 * Declares the Retrofit form-post endpoints under api/mining. Each is keyed by the user id and
 * returns an Observable of its own reply bean; the calls share no client-side state.
 */
package com.yh.elementstar.netapi;

import com.yh.elementstar.bean.AcncRecordData;
import com.yh.elementstar.bean.QuestionAnswerData;
import com.yh.elementstar.bean.QuestionData;
import com.yh.elementstar.bean.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface QuestionApiService {
    @FormUrlEncoded
    @POST("api/mining/mining.do")
    Observable<QuestionData> getQuestion(@Field("userId") int userId);
//   上传答案
    @FormUrlEncoded
    @POST("api/mining/answer.do")
    Observable<QuestionAnswerData> uploadAnswer(
            @Field("userId")int userId,@Field("answerId")int answerId,@Field("option")int option
    );
//    领取acnc
    @FormUrlEncoded
    @POST("api/mining/gatherAcnc.do")
    Observable<Result> gatherAcnc(
            @Field("userId")int userId,@Field("amt")double amout
    );
    /**
     * AcncRecordPresenter hands this AcncRecordData reply to its view when the code is 1.
     */
    @FormUrlEncoded
    @POST("api/mining/getMiningHistory.do")
    Observable<AcncRecordData> getRecords(@Field("userId")int userId);
}
