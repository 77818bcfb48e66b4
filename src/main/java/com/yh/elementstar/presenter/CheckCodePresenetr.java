/*
 * Asks the server, through UserAccountModel, to send a code to a phone number and tells a
 * CheckCodeView whether that worked. The request runs on an io thread and its result is observed
 * on the Android main thread; there is no start-loading callback.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.UserAccountModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.CheckCodeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckCodePresenetr extends IBasePresenter<CheckCodeView> {
    UserAccountModel mModel = new UserAccountModel();

    public CheckCodePresenetr(CheckCodeView mView) {
        super(mView);
    }

    /**
     * Each call starts a new request and adds it to mCompositeSubscription; repeated calls are not
     * merged.
     */
    public void getCode(String phone) {
        mCompositeSubscription.add(mModel.getCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) mView.onFailer(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Only code 1 counts as success, and it passes no data on; other codes hand
                    // the code and server message to onCheckCodeGetFailed.
                    @Override
                    public void onNext(Result r) {
                        if (mView != null) {
                            int code = r.getCode();
                            if (code == 1) {
                                mView.onCheckCodeGetSuccess();
                            } else {
                                mView.onCheckCodeGetFailed(code, r.getMsg());
                            }
                        }
                    }
                })
        );
    }
}
