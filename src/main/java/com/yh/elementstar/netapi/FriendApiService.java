/*
 * Declares the Retrofit endpoints for the friend features. Each method posts its arguments as
 * URL-encoded form fields to a path relative to the Retrofit base URL and returns an RxJava
 * Observable of the parsed reply bean. The methods share no state and need no set order of calls.
 */
package com.yh.elementstar.netapi;

import com.yh.elementstar.bean.FriendCallData;
import com.yh.elementstar.bean.FriendShipData;
import com.yh.elementstar.bean.FriendsData;
import com.yh.elementstar.bean.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FriendApiService {
    //获取好友列表
    @FormUrlEncoded
    @POST("api/user/getMyFriends.do")
    Observable<FriendsData> getMyFriends(@Field("userId") int userId);
    //获取好友申请
    @FormUrlEncoded
    @POST("api/user/getFriendApply.do")
    Observable<FriendCallData> getFriendApply(@Field("userId") int userId);
    //好友点赞
    @FormUrlEncoded
    @POST("api/user/giveFriendLike.do")
    Observable<Result> giveFriendLike(@Field("userId") int userId, @Field("beUserId") int beUserId);

    //处理好友申请
    @FormUrlEncoded
    @POST("api/user/disposeFriendApply.do")
    Observable<Result> dealWithFriendApply(@Field("id") int id, @Field("option") int option);
    //查询两人之间的关系
    @FormUrlEncoded
    @POST("api/user/selecFriendRelation.do")
    Observable<FriendShipData> getShip(@Field("userId") int userId, @Field("targetUserId") int targetId);
}
