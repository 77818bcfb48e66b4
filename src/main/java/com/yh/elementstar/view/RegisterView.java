package com.yh.elementstar.view;

import com.yh.elementstar.bean.CheckCodeData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;

/**
 * Callbacks for a registration screen covering three requests: registering, checking a code and
 * loading race data. Each reports success with its data, or failure with a code and message.
 */
public interface RegisterView extends IBaseView {
    void onRegisterSuccess(Result data);

    void onRegisterFail(int code, String msg);

    void onCheckSuccess(CheckCodeData data);

    void onCheckFail(int code, String msg);

    void onGetRaceSuccess(RaceData data);

    void onGetRaceFail(int code, String msg);
}
