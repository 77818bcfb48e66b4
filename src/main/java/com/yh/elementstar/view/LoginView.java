/*
 * Callbacks reporting a login result, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.LoginData;

public interface LoginView extends IBaseView {

    void onLoginSuccess(LoginData data);

    void onLoginFail(int code, String msg);

}
