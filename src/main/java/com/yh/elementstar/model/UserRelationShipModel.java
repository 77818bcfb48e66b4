/*
 * Wraps UserRelationshipApiService for the nearby-user lookup, adding friends and updating the
 * user's last location. Each call builds a fresh Retrofit with RetrofitUtils.newInstanceWithToken
 * and returns the service's Observable unchanged.
 */
package com.yh.elementstar.model;

import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.netapi.UserAccountApiService;
import com.yh.elementstar.netapi.UserRelationshipApiService;
import com.yh.elementstar.utils.RetrofitUtils;

import retrofit2.Retrofit;

import rx.Observable;

public class UserRelationShipModel {
     /**
      * Longitude comes before latitude here and in updateUserLastLocation; both are doubles, so a
      * swapped pair compiles and is sent as is.
      */
     public Observable<NearByUserData> getNearyByUserData(int userId,double longitude, double latitude,int raceId){
         Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
         UserRelationshipApiService userRelationshipApiService = mRetrofit.create(UserRelationshipApiService.class);
         return userRelationshipApiService.getNearByUser(userId,longitude,latitude,raceId);
     }

    public Observable<Result> addFriend(int userId,int beUserId){
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserRelationshipApiService userRelationshipApiService = mRetrofit.create(UserRelationshipApiService.class);
        return userRelationshipApiService.addFriend(userId,beUserId);
    }

    public Observable<Result> updateUserLastLocation(int userId,double longitude, double latitude,String address){
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        UserRelationshipApiService userRelationshipApiService = mRetrofit.create(UserRelationshipApiService.class);
        return userRelationshipApiService.updateUserLastLocation(userId,longitude,latitude,address);
    }

    /**
     * Reaches UserAccountApiService rather than the relationship service, making the same
     * getRace(null) call as UserAccountModel.
     */
    public Observable<RaceData> getRace(){
        Retrofit mRetrofit = RetrofitUtils.newInstanceWithToken();
        return mRetrofit.create(UserAccountApiService.class)
                .getRace(null);
    }
}
