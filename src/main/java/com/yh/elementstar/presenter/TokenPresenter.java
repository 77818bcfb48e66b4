/*
 * Fetches a token through TokenModel and reports it to a TokenView, with the request on an io
 * thread and the reply on the main thread. No doOnSubscribe is set, so the view gets no
 * onStartLoading call.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.TokenData;
import com.yh.elementstar.model.TokenModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.TokenView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TokenPresenter extends IBasePresenter<TokenView> {

    TokenModel mModel = new TokenModel();

    public TokenPresenter(TokenView mView) {
        super(mView);
    }

    public void getToken() {
        // Requires onCreate first, because the subscription is added to the composite it creates.
        mCompositeSubscription.add(mModel.getToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TokenData>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) {
                            mView.onFailer(e);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(TokenData response) {
                        if (mView != null) {
                            int code = response.getCode();
                            // Code 1 calls onTokenSuccess; other codes go with their message to
                            // onTokenFailed.
                            if (code == 1) {
                                mView.onTokenSuccess(response);
                            } else {
                                mView.onTokenFailed(code, response.getMsg());
                            }
                        }
                    }
                }));
    }
}
