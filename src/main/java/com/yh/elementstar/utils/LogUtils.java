/*
 * Thin wrappers over android.util.Log; the one-argument forms log under the tag LogUtils.
 */
package com.yh.elementstar.utils;

import android.util.Log;

/**
 * 日志打印
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
