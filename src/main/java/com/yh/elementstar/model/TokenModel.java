/*
 * Fetches a token through TokenApiService using RetrofitUtils.newInstanceNoToken, the only
 * no-token client in these models, with null as the single argument.
 */
package com.yh.elementstar.model;

import com.yh.elementstar.bean.TokenData;
import com.yh.elementstar.netapi.TokenApiService;
import com.yh.elementstar.utils.RetrofitUtils;

import retrofit2.Retrofit;

import rx.Observable;

public class TokenModel {
    public Observable<TokenData> getToken() {
        Retrofit mRetrofit = RetrofitUtils.newInstanceNoToken();
        return mRetrofit.create(TokenApiService.class).getToken(null);
    }
}
