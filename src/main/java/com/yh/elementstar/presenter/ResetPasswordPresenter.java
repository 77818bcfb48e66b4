/*
 * Sends a mobile number, new password and code to UserAccountModel.resetPassword and reports the
 * outcome to a ResetView. The request runs on an io thread, onStartLoading is called on the main
 * thread at subscription, and the reply or error is delivered on the main thread.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.UserAccountModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.ResetView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenter extends IBasePresenter<ResetView> {

    UserAccountModel mModel = new UserAccountModel();

    public ResetPasswordPresenter(ResetView mView) {
        super(mView);
    }

    public void resetPassword(String mobile, String newPassword, String code) {
        // Needs onCreate to have built the composite first; onDestory cancels the request if it is
        // still running.
        mCompositeSubscription.add(mModel.resetPassword(mobile, newPassword, code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result>() {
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
                    public void onNext(Result response) {
                        if (mView != null) {
                            int resultCode = response.getCode();
                            // Code 1 calls onRestSuccess, any other code goes with the server
                            // message to onRestFail, and errors go to onFailer, each only while
                            // the view is attached.
                            if (resultCode == 1) {
                                mView.onRestSuccess(response);
                            } else {
                                mView.onRestFail(resultCode, response.getMsg());
                            }
                        }
                    }
                }));
    }
}
