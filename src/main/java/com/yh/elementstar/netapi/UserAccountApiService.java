/*
 * Declares the Retrofit form-post endpoints behind account handling, grouped by the banner
 * comments into registration, login, password reset, user lookup, identity checks, profile edits
 * and races. Every method sends its arguments as URL-encoded fields named by the @Field
 * annotations and returns an RxJava Observable, so nothing is sent until a caller subscribes.
 * Replies come back as beans such as Result, LoginData or UserData, and the presenters check them
 * for a code of 1 before treating the call as a success.
 */
package com.yh.elementstar.netapi;

import com.yh.elementstar.bean.AuthenticationData;
import com.yh.elementstar.bean.CheckCodeData;
import com.yh.elementstar.bean.LoginData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.bean.UserData;
import com.yh.elementstar.bean.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * registerAccount and resetPassword each take the code sent by getCode as a form field. checkCode
 * posts the same mobile and code pair to verifyCode.do on its own and returns CheckCodeData rather
 * than a plain Result.
 */
public interface UserAccountApiService {

    /******************************************注册********************************************************/
    //获取验证码
    @FormUrlEncoded
    @POST("api/register/sendCode.do")
    Observable<Result> getCode(@Field("mobile") String phone);

    //注册账号
    @FormUrlEncoded
    @POST("api/register/userRegister.do")
    Observable<Result> registerAccount(
            @Field("mobile") String phoneNumber,
            @Field("code") String checkCode,
            @Field("userRaceId") int raceId,
            @Field("nickName") String userName,
            @Field("invitationCode") String recommendCode,
            @Field("password") String password);

    //验证验证码
    @FormUrlEncoded
    @POST("api/register/verifyCode.do")
    Observable<CheckCodeData> checkCode(@Field("mobile") String phone, @Field("code") String checkCode);

    /********************************************登录**********************************************************/
    //登录
    @FormUrlEncoded
    @POST("api/register/userLogin.do")
    Observable<LoginData> login(@Field("mobile") String phone, @Field("password") String password);

    /*********************************************忘记密码****************************************************/
    @FormUrlEncoded
    @POST("api/user/resetPassword.do")
    Observable<Result> resetPassword(@Field("mobile") String phone, @Field("newPassword") String password, @Field("code") String code);

    /**********************************************用户ID接口*******************************************************/

    @FormUrlEncoded
    @POST("api/user/getUser.do")
    Observable<UserData> getUserData(@Field("userId") int id);

    /**
     * getUser.do and getUserInfo.do take the same userId field but reply with different beans,
     * UserData and UserInfo, so callers pick the endpoint by the shape of data they need.
     */
    @FormUrlEncoded
    @POST("api/user/getUserInfo.do")
    Observable<UserInfo> getUserInfo(@Field("userId") int id);

    /**********************************************用户实名认证******************************************************/
    //获取认证信息
    @FormUrlEncoded
    @POST("api/user/getUserAutonymInfo.do")
    Observable<AuthenticationData> getUserAutonymInfo(@Field("userId") int userId);

    //上传信息
    @FormUrlEncoded
    @POST("api/user/userAutonym.do")
    Observable<Result> setUserAutonym(
            @Field("userId") int userId,
            @Field("identityPhotoFront") String frontImageUrl,
            @Field("identityPhotoReverse") String backImageUrl,
            @Field("identityPhotoFace") String handImageUrl);

    /**********************************************头像/昵称** /修改个人信息*********************************************************/
    @FormUrlEncoded
    @POST("api/user/perfectUserInfo.do")
    Observable<Result> uploadUserInfo(
            @Field("userId") int userId,
            @Field("faceImage") String faceImageUrl,
            @Field("nickName") String nickName,
            @Field("realName") String realName,
            @Field("identity") String identity,
            @Field("motorcycleType") String motorcycleType,
            @Field("plateNumber") String plateNumber);

    /******************************************种族*************************************************/
    @FormUrlEncoded
    @POST("api/race/getRace.do")
    Observable<RaceData> getRace(@Field(" ") String t);


}
