/*
 * Callbacks delivering friendship data, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.FriendShipData;

public interface FriendShipView extends IBaseView {

    void onGetDataSuccess(FriendShipData data);

    void onGetDataFail(int code, String msg);
}
