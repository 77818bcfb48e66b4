/*
 * Callbacks delivering loaded user data, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.UserData;

public interface UserDataView extends IBaseView {

    void onLoadDataSuccess(UserData data);

    void onLoadDataFail(int code, String msg);
}
