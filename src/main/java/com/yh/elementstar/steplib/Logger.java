/*
 * Static wrapper over android.util.Log that writes only while the public flag sIsDebug is true.
 * The flag starts false, so every call is silent until some code sets it. Each level (v, d, i, w,
 * e) has a one-argument form that uses the fixed TAG and a two-argument form that takes a caller
 * tag.
 */
package com.yh.elementstar.steplib;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志打印类
 */

class Logger {
    /**
     * Default tag used by the one-argument overloads and by d when its tag is empty.
     */
    private static final String TAG = "Logger";
    /**
     * 是否显示日志信息
     */
    public static boolean sIsDebug = false;

    //-----------------------  v  ---------------------------
    public static void v(String msg) {
        if (sIsDebug) {
            Log.v(TAG, msg);
        }
    }

    /**
     * Passes the caller's tag and message to Log unchanged; only d(tag, msg) checks for empty
     * values.
     */
    public static void v(String tag, String msg) {
        if (sIsDebug) {
            Log.v(tag, msg);
        }
    }

    //-----------------------  end  ---------------------------

    //-----------------------  d  ---------------------------
    public static void d(String msg) {
        if (sIsDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        // An empty or null message is dropped even in debug mode. d(null, "x") logs "x" under TAG,
        // while d("T", "") logs nothing.
        if (!TextUtils.isEmpty(msg) && sIsDebug) {
            Log.d(TextUtils.isEmpty(tag) ? TAG : tag, msg);
        }
    }
    //-----------------------  end  ---------------------------

    //-----------------------  i  ---------------------------
    public static void i(String msg) {
        if (sIsDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sIsDebug) {
            Log.i(tag, msg);
        }
    }
//-----------------------  end  ---------------------------

    //-----------------------  w  ---------------------------
    public static void w(String msg) {
        if (sIsDebug) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sIsDebug) {
            Log.w(tag, msg);
        }
    }
    //-----------------------  end  ---------------------------

    //-----------------------  e  ---------------------------
    public static void e(String msg) {
        if (sIsDebug) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Same gating as the other overloads: nothing reaches Log.e unless sIsDebug is true.
     */
    public static void e(String tag, String msg) {
        if (sIsDebug) {
            Log.e(tag, msg);
        }
    }
    //-----------------------  end  ---------------------------
}
