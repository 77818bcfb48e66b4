/*
 * Loads data for a user id through UserAccountModel.getUserData and passes it to a UserDataView.
 * The request runs on an io thread, the later subscribeOn(mainThread) makes onStartLoading run on
 * the main thread, and the reply or error arrives on the main thread.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.UserData;
import com.yh.elementstar.model.UserAccountModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.UserDataView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UserDataPresenter extends IBasePresenter<UserDataView> {

    UserAccountModel mModel = new UserAccountModel();

    public UserDataPresenter(UserDataView mView) {
        super(mView);
    }

    public void getUserData(int userId) {
        // Each call adds its subscription to the composite from onCreate, so it throws
        // NullPointerException before onCreate and is cancelled by onDestory.
        mCompositeSubscription.add(mModel.getUserData(userId)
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
                .subscribe(new BaseSubscriber<UserData>() {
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
                    public void onNext(UserData response) {
                        if (mView != null) {
                            int code = response.getCode();
                            // Code 1 calls onLoadDataSuccess and any other code goes with its
                            // message to onLoadDataFail; nothing reaches a view that onDestory has
                            // already cleared.
                            if (code == 1) {
                                mView.onLoadDataSuccess(response);
                            } else {
                                mView.onLoadDataFail(code, response.getMsg());
                            }
                        }
                    }
                }));
    }
}
