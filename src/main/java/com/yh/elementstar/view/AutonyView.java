/*
 * Callbacks for a screen that fetches authentication data and uploads data, each reporting success
 * or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.AuthenticationData;
import com.yh.elementstar.bean.Result;

public interface AutonyView extends IBaseView {
    void onGetAutonySuccess(AuthenticationData data);

    void onGetAutonyFail(int code, String msg);

    void onUploadSuccess(Result data);

    void onUploadFail(int code, String msg);
}
