/*
 * Loads a user's friend applications through FriendModel and hands them to a FriendApplyView. The
 * chain signals onStartLoading on the main thread at subscription, runs the call on an io thread
 * and delivers the FriendCallData on the main thread. Code 1 passes the whole reply to
 * onGetDataSuccess; any other code calls onGetDataFail with the server message, and stream errors
 * reach onFailer through BaseSubscriber.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.FriendCallData;
import com.yh.elementstar.model.FriendModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.FriendApplyView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FriendApplyPresenter extends IBasePresenter<FriendApplyView> {
    FriendModel mModel = new FriendModel();

    public FriendApplyPresenter(FriendApplyView mView) {
        super(mView);
    }

    public void getFriendApplyData(int userId) {
        mCompositeSubscription.add(mModel.getFriendApply(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // This action runs on the main thread because of the later subscribeOn, so the
                    // view can update its loading state.
                    @Override
                    public void call() {
                        if (mView != null) mView.onStartLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FriendCallData>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) mView.onFailer(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FriendCallData friendCallData) {
                        if (mView != null) {
                            int code = friendCallData.getCode();
                            if (code == 1) {
                                mView.onGetDataSuccess(friendCallData);
                            } else {
                                mView.onGetDataFail(code, friendCallData.getMsg());
                            }
                        }
                    }
                })
        );
    }
}
