/*
 * Adapts RxJava's onError so that subscribers in this package receive a ResponeThrowable carrying
 * an error code. Any Exception is converted by ExceptionHandle.handleException and anything else
 * is wrapped as ERROR.UNKNOWN; both are logged before the abstract overload is called.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.LogUtils;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception){
            //交给ExceptionHandle转换成带错误码的异常
            ExceptionHandle.ResponeThrowable error=ExceptionHandle.handleException(e);
            LogUtils.e("code: "+error.code+" msg: "+error.message);
            // The declared type of error selects the abstract overload here rather than this
            // method.
            onError(error);
        }else {
            //未知错误
            LogUtils.e("code: 1000 msg: UNKNOWN ERROR");
            // Non-Exception throwables, such as Errors, get ERROR.UNKNOWN (1000).
            onError(new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.ERROR.UNKNOWN));
        }
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);
}
