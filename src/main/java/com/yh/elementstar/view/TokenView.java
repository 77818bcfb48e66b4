/*
 * Callbacks delivering token data, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.TokenData;

public interface TokenView extends IBaseView {
    void onTokenSuccess(TokenData token);

    void onTokenFailed(int code, String msg);
}
