/*
 * Declares one Retrofit endpoint that posts a user id and a number as form fields to the
 * power-recharge path and returns an Observable of the generic Result reply.
 */
package com.yh.elementstar.netapi;

import com.yh.elementstar.bean.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PowerApiService {
    @FormUrlEncoded
    @POST("api/user/userPowerRecharge.do")
    Observable<Result> powerReCharge(@Field("userId") int userId, @Field("number") int number);
}
