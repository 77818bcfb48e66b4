/*
 * Declares the Retrofit form-post endpoints for location and contacts. The client posts its last
 * coordinates and address, asks for nearby users by coordinates and race id, and sends friend
 * requests; each call returns an Observable.
 */
package com.yh.elementstar.netapi;

import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.bean.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Longitude and latitude are sent as doubles under the fields longitude and latitude. The Java
 * parameter named atitude maps to latitude, so argument order, not naming, decides which value the
 * server reads as which.
 */
public interface UserRelationshipApiService {
    /*****************************************好友关系****************************************************************/
    //更新位置
    @FormUrlEncoded
    @POST("api/user/updateUserLastLocation.do")
    Observable<Result> updateUserLastLocation(@Field("userId") int userId,
                                              @Field("longitude") double longitude,
                                              @Field("latitude") double atitude,
                                              @Field("address") String address);
    //获取附近用户
    @FormUrlEncoded
    @POST("api/user/getNearbyUser.do")
    Observable<NearByUserData> getNearByUser(@Field("userId") int userId,
                                             @Field("longitude") double longitude,
                                             @Field("latitude") double atitude,
                                             @Field("raceId") int raceId);
    //添加好友
    @FormUrlEncoded
    @POST("api/user/addFriend.do")
    Observable<Result> addFriend(@Field("userId") int userId, @Field("beUserId") int beId);
}
