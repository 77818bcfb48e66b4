/*
 * Callbacks for a screen that updates location, loads nearby users, loads race data and adds
 * friends. Each of the four requests has a success callback with its result and a failure callback
 * with a code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;

public interface UserRelationShipView extends IBaseView {

    void onUpdateLocationSuccess(Result result);

    void onUpdateLoactionFail(int code, String msg);

    void onGetNearByUserDataSuccess(NearByUserData nearByUserData);

    void onGetNearByUserDataFail(int code, String msg);

    void onGetRaceSuccess(RaceData data);

    void onGetRaceFail(int code, String msg);

    void onAddFriendSuccess(Result result);

    void onAddFriendFail(int code, String msg);
}
