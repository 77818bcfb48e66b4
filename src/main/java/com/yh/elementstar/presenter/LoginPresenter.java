/*
 * Sends a mobile number and password through UserAccountModel.login and tells a LoginView how it
 * went. The request runs on an io thread, onStartLoading fires on the main thread when the
 * subscription starts, and the reply or error arrives on the main thread. Code 1 goes to
 * onLoginSuccess, any other code goes with its message to onLoginFail, and errors go to onFailer.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.LoginData;
import com.yh.elementstar.model.UserAccountModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.LoginView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginPresenter extends IBasePresenter<LoginView> {

    UserAccountModel mModel = new UserAccountModel();

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String mobile, String password) {
        // Throws NullPointerException if onCreate has not run, because the composite this adds to
        // is created there.
        mCompositeSubscription.add(mModel.login(mobile, password)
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
                .subscribe(new BaseSubscriber<LoginData>() {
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
                    public void onNext(LoginData response) {
                        // Skipped once onDestory has cleared the view, so a late reply touches
                        // nothing.
                        if (mView != null) {
                            int code = response.getCode();
                            if (code == 1) {
                                mView.onLoginSuccess(response);
                            } else {
                                mView.onLoginFail(code, response.getMsg());
                            }
                        }
                    }
                }));
    }
}
