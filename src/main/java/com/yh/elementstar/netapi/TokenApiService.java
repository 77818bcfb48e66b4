/*
 * Declares a single Retrofit form post to common/getToken.do that returns an Observable of
 * TokenData.
 */
package com.yh.elementstar.netapi;

import com.yh.elementstar.bean.TokenData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TokenApiService{

    @FormUrlEncoded
    @POST("common/getToken.do")
    public Observable<TokenData> getToken(@Field(" ") String behavior);

}
