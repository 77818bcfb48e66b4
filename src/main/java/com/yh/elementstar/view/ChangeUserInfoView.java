/*
 * Callbacks reporting the result of uploading changed user info.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.Result;

public interface ChangeUserInfoView extends IBaseView {
    void onUploadSuccess(Result data);

    void onUploadFail(int code, String msg);
}
