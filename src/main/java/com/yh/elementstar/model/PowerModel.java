/*
 * Sends a power recharge for a user through PowerApiService, building a new Retrofit with
 * RetrofitUtils.newInstanceWithToken per call; the Observable runs only when subscribed.
 */
package com.yh.elementstar.model;

import com.yh.elementstar.bean.Result;
import com.yh.elementstar.netapi.PowerApiService;
import com.yh.elementstar.utils.RetrofitUtils;

import retrofit2.Retrofit;

import rx.Observable;

public class PowerModel {
    public Observable<Result> powerReCharge(int userId, int rechargeValue) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        PowerApiService powerApiService = mRetrofit.create(PowerApiService.class);
        return powerApiService.powerReCharge(userId, rechargeValue);
    }
}
