/*
 * Callbacks reporting a reset result, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.Result;

public interface ResetView extends IBaseView {

    void onRestSuccess(Result data);

    void onRestFail(int code, String msg);

}
