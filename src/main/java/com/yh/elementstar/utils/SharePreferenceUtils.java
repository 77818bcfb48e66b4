/*
 * Keeps the login flag, user id, account, login and recharge times and the last location in the
 * private preferences file user_config. Login saves the id, account and time, and isNeedLogin
 * compares the date of the stored login time with today's to decide on a daily re-login. Writes
 * use apply, so later reads see them at once while the disk write happens in the background.
 */
package com.yh.elementstar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yh.elementstar.bean.Location;
import com.yh.elementstar.bean.LoginData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地保存的用户信息
 */
public class SharePreferenceUtils {

    private static final String FILE_NAME = "user_config";

    /**
     * The tests use the file name and login_time key directly, so renaming them breaks those
     * tests.
     */
    private static final String IS_LOGIN = "is_login";
    private static final String USER_ID = "user_id";
    private static final String USER_PHONE = "user_phone";
    private static final String PASSWORD = "password";
    private static final String LOGIN_TIME = "login_time";
    private static final String RECHARGE_POWER_TIME = "recharge_power_time";
    private static final String LONGITUDE = "longitude";
    private static final String LATITUDE = "latitude";
    private static final String ADDRESS = "address";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //当前时间 yyyy-MM-dd HH:mm:ss
    private static String getNowTime() {
        // The date must come first in this format, because isNeedLogin matches a yyyy-MM-dd
        // prefix.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin(Context context) {
        return getSp(context).getBoolean(IS_LOGIN, false);
    }

    /**
     * 是否保存了用户id
     */
    public static boolean isUserId(Context context) {
        // Checks only that the key exists, so a stored id of 0 still counts, while getUserId also
        // returns 0 when nothing is stored.
        return getSp(context).contains(USER_ID);
    }

    public static int getUserId(Context context) {
        return getSp(context).getInt(USER_ID, 0);
    }

    /**
     * 保存登录返回的用户信息
     */
    public static void saveUserInfo(Context context, LoginData loginData) {
        // loginData.getmData() must be non-null. Only the flag and user id are saved here; the
        // account and time have their own setters.
        getSp(context).edit()
                .putBoolean(IS_LOGIN, true)
                .putInt(USER_ID, loginData.getmData().getUserId())
                .apply();
    }

    /**
     * 保存账号密码 用于每日自动登录
     */
    public static void saveAccount(Context context, String phone, String password) {
        getSp(context).edit()
                .putString(USER_PHONE, phone)
                .putString(PASSWORD, password)
                .apply();
    }

    public static String getUserPhone(Context context) {
        return getSp(context).getString(USER_PHONE, "");
    }

    public static String getPassword(Context context) {
        return getSp(context).getString(PASSWORD, "");
    }

    /**
     * 保存登录时间
     */
    public static void saveLoginTime(Context context) {
        getSp(context).edit().putString(LOGIN_TIME, getNowTime()).apply();
    }

    /**
     * 已登录且今天还没有登录过时需要重新登录
     */
    public static boolean isNeedLogin(Context context) {
        // A user who never logged in, or who logged out, is never asked to log in again.
        if (!isLogin(context)) {
            return false;
        }
        String loginTime = getSp(context).getString(LOGIN_TIME, "");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Only the calendar date counts: a time stored at 23:59:59 yesterday needs a login seconds
        // later, while 00:00:00 today does not. A missing time reads as an empty string, which
        // never starts with today, so it needs a login.
        return !loginTime.startsWith(today);
    }

    /**
     * 退出登录
     */
    public static void exitLogin(Context context) {
        // Recharge time and location stay in place; isLogin reads false as soon as this returns.
        getSp(context).edit()
                .remove(IS_LOGIN)
                .remove(USER_ID)
                .remove(USER_PHONE)
                .remove(PASSWORD)
                .remove(LOGIN_TIME)
                .apply();
    }

    /**
     * 保存上次充能时间
     */
    public static void saveLastReChargePowerTime(Context context) {
        getSp(context).edit().putString(RECHARGE_POWER_TIME, getNowTime()).apply();
    }

    public static String getLastReChargePowerTime(Context context) {
        return getSp(context).getString(RECHARGE_POWER_TIME, "");
    }

    /**
     * 保存定位信息
     */
    public static void saveLocation(Context context, String longitude, String latitude, String address) {
        getSp(context).edit()
                .putString(LONGITUDE, longitude)
                .putString(LATITUDE, latitude)
                .putString(ADDRESS, address)
                .apply();
    }

    public static Location getLocation(Context context) {
        SharedPreferences sp = getSp(context);
        // Fields that were never saved come back as empty strings, never null.
        return new Location(sp.getString(LONGITUDE, ""), sp.getString(LATITUDE, ""), sp.getString(ADDRESS, ""));
    }
}
