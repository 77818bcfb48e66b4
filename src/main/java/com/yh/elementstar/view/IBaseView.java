/*
 * Base callbacks inherited by every view contract here: one when a request starts loading, one for
 * a request exception.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.utils.ExceptionHandle;

public interface IBaseView {
    void onStartLoading();

    void onFailer(ExceptionHandle.ResponeThrowable error);
}
