/*
 * Wraps UserAccountApiService for registration, login, verification codes, profile reads and
 * writes, password reset and the autonym calls. Every method creates a new Retrofit and service
 * proxy and returns the service's Observable untransformed, so threading and error handling belong
 * to the subscriber. getCode is the only method that builds its Retrofit with newInstanceGetCode;
 * the rest use newInstanceWithToken.
 */
package com.yh.elementstar.model;

import com.yh.elementstar.bean.AuthenticationData;
import com.yh.elementstar.bean.CheckCodeData;
import com.yh.elementstar.bean.LoginData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.bean.UserData;
import com.yh.elementstar.bean.UserInfo;
import com.yh.elementstar.netapi.UserAccountApiService;
import com.yh.elementstar.utils.RetrofitUtils;

import retrofit2.Retrofit;

import rx.Observable;

public class UserAccountModel {
    /**
     * All six values are forwarded positionally; five of them are Strings, so a swapped argument
     * compiles and reaches the server unchanged.
     */
    public Observable<Result> register(String mobile, String authCode, int userRaceId, String nickname, String invitationCode, String password) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.registerAccount(mobile, authCode, userRaceId, nickname, invitationCode, password);
    }

    public Observable<LoginData> login(String mobile, String password) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.login(mobile, password);
    }

    public Observable<Result> getCode(String mobile) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceGetCode();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.getCode(mobile);
    }

    public Observable<CheckCodeData> checkCode(String mobile, String authCode) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.checkCode(mobile, authCode);
    }

    /**
     * Passes null as the single service argument; UserRelationShipModel.getRace makes the same
     * call.
     */
    public Observable<RaceData> getRace() {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        return mRetrofit.create(UserAccountApiService.class)
                .getRace(null);
    }

    public Observable<UserData> getUserData(int userId) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.getUserData(userId);
    }

    /**
     * Returns the UserInfo wrapper whose getInfos can be null, which is why MineFragment checks it
     * before use.
     */
    public Observable<UserInfo> getUserInfo(int userId) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.getUserInfo(userId);
    }

    /**
     * Sends all seven profile fields in one request; six are adjacent Strings, so the order must
     * match the service signature exactly.
     */
    public Observable<Result> uploadUserInfo(int userId, String faceImageUrl, String nickName, String realName,
                                             String identity, String motorcycleType, String plateNumber) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.uploadUserInfo(userId, faceImageUrl, nickName, realName, identity, motorcycleType, plateNumber);
    }

    /**
     * Argument order here is mobile, password, authCode, unlike register, where authCode comes
     * second; callers must follow each signature.
     */
    public Observable<Result> resetPassword(String mobile, String password, String authCode) {
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.resetPassword(mobile, password, authCode);
    }

    public Observable<AuthenticationData> getUserAutonymInfo(int userId){
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.getUserAutonymInfo(userId);
    }

    /**
     * The three photo strings are forwarded in front, reverse, face order.
     */
    public Observable<Result> setUserAutonym(int userId, String identityPhotoFront, String identityPhotoReverse, String identityPhotoFace){
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserAccountApiService userAccountApiService = mRetrofit.create(UserAccountApiService.class);
        return userAccountApiService.setUserAutonym(userId,identityPhotoFront,identityPhotoReverse,identityPhotoFace);
    }
}
