/*
 * Callbacks delivering friend-application data, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.FriendCallData;

public interface FriendApplyView extends IBaseView {

    void onGetDataSuccess(FriendCallData data);

    void onGetDataFail(int code, String msg);

}
