/*
 * Builds Retrofit instances with Gson conversion, RxJava call adapters and one shared OkHttpClient
 * with 10-second connect, read and write timeouts. All three public factories return the same
 * configuration.
 */
package com.yh.elementstar.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit实例
 */
public class RetrofitUtils {

    //服务器地址
    public static String BASE_URL = "http://127.0.0.1:18080/";

    //超时时间 秒
    private static final int TIME_OUT = 10;

    /**
     * Every instance shares this client and its connection pool. A timeout surfaces as
     * SocketTimeoutException, which ExceptionHandle reports as TIMEOUT_ERROR.
     */
    private static OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build();

    public static Retrofit newInstanceWithToken() {
        return newInstance();
    }

    public static Retrofit newInstanceNoToken() {
        return newInstance();
    }

    //获取验证码
    public static Retrofit newInstanceGetCode() {
        return newInstance();
    }

    private static Retrofit newInstance() {
        // BASE_URL is read at each build, so changing it affects only instances built afterwards.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(sClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
