/*
 * Fetches UserInfo for a user id through UserAccountModel.getUserInfo and hands it to a
 * UserInfoView. The model's request runs on an io thread, onStartLoading runs on the main thread
 * because of the later subscribeOn, and the reply or error is delivered on the main thread.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.UserInfo;
import com.yh.elementstar.model.UserAccountModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.UserInfoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends IBasePresenter<UserInfoView> {

    UserAccountModel mModel = new UserAccountModel();

    public UserInfoPresenter(UserInfoView mView) {
        super(mView);
    }

    public void getUserInfo(int userId) {
        // The subscription goes into the composite built by onCreate, so this throws
        // NullPointerException if onCreate was skipped, and onDestory cancels it while pending.
        mCompositeSubscription.add(mModel.getUserInfo(userId)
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
                .subscribe(new BaseSubscriber<UserInfo>() {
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
                    public void onNext(UserInfo response) {
                        if (mView != null) {
                            int code = response.getCode();
                            // Code 1 passes the response to onGetUserInfoSuccess; any other code
                            // goes with its message to onGetUserInfoFail, and a cleared view
                            // receives neither.
                            if (code == 1) {
                                mView.onGetUserInfoSuccess(response);
                            } else {
                                mView.onGetUserInfoFail(code, response.getMsg());
                            }
                        }
                    }
                }));
    }
}
