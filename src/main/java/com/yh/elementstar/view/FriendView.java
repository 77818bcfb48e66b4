/*
 * Callbacks for a friends screen covering three requests: loading the friend list, handling an
 * application and giving a like. Each reports success with its data, or failure with a code and
 * message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.FriendsData;
import com.yh.elementstar.bean.Result;

public interface FriendView extends IBaseView {
    void onGetFriendsSuccess(FriendsData data);

    void onGetFriendsFail(int code, String msg);

    void onDealWithApplySuccess(Result data);

    void onDealWithApplyFail(int code, String msg);

    void onGiveLikeSuccess(Result data);

    void onGiveLikeFail(int code, String msg);
}
