/*
 * Callbacks reporting a recharge result, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.Result;

public interface PowerReChageView extends IBaseView {

    void onReChargeSuccess(Result data);

    void onReChargeFail(int code, String msg);
}
