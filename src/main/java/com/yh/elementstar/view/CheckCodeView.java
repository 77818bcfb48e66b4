/*
 * Callbacks reporting whether requesting a check code succeeded or failed.
 */
package com.yh.elementstar.view;

public interface CheckCodeView extends IBaseView {
    void onCheckCodeGetSuccess();

    void onCheckCodeGetFailed(int code, String msg);
}
