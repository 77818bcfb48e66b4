/*
 * Thin wrappers over FriendApiService. Each call builds a Retrofit through
 * RetrofitUtils.newInstanceWithToken, creates the service proxy and returns its Observable with
 * the arguments forwarded unchanged. Nothing is cached between calls, and because Retrofit's Rx
 * observables are cold, no request is sent until the caller subscribes.
 */
package com.yh.elementstar.model;

import com.yh.elementstar.bean.FriendCallData;
import com.yh.elementstar.bean.FriendShipData;
import com.yh.elementstar.bean.FriendsData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.netapi.FriendApiService;
import com.yh.elementstar.utils.RetrofitUtils;

import retrofit2.Retrofit;

import rx.Observable;

public class FriendModel {
    public Observable<FriendsData> getMyFriends(int userId) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        FriendApiService friendApiService = mRetrofit.create(FriendApiService.class);
        return friendApiService.getMyFriends(userId);
    }

    public Observable<Result> giveFriendLike(int userId, int beUserId) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        FriendApiService friendApiService = mRetrofit.create(FriendApiService.class);
        return friendApiService.giveFriendLike(userId, beUserId);
    }

    public Observable<FriendCallData> getFriendApply(int userId) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        FriendApiService friendApiService = mRetrofit.create(FriendApiService.class);
        return friendApiService.getFriendApply(userId);
    }

    /**
     * applyId and option go to the server as given; this class does not check which option values
     * are accepted.
     */
    public Observable<Result> dealWithFriendApply(int applyId, int option) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        FriendApiService friendApiService = mRetrofit.create(FriendApiService.class);
        return friendApiService.dealWithFriendApply(applyId, option);
    }

    public Observable<FriendShipData> getFriendShip(int userId, int targetUserId) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        FriendApiService friendApiService = mRetrofit.create(FriendApiService.class);
        // Forwards to the service method getShip, with userId first and targetUserId second.
        return friendApiService.getShip(userId, targetUserId);
    }
}
