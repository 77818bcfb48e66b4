/*
 * Shows short toasts from a string, a string resource or a converted network error.
 */
package com.yh.elementstar.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示网络请求异常的提示信息
     */
    public static void showToast(Context context, ExceptionHandle.ResponeThrowable throwable) {
        // Shows the message field set by ExceptionHandle rather than getMessage(), which holds the
        // cause's text.
        Toast.makeText(context, throwable.message, Toast.LENGTH_SHORT).show();
    }
}
