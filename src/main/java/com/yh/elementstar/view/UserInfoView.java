/*
 * Callbacks delivering user info, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.UserInfo;

public interface UserInfoView extends IBaseView {
    void onGetUserInfoSuccess(UserInfo info);

    void onGetUserInfoFail(int code, String msg);

}
