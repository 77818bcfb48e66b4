/*
 * Sends a user id and a number to PowerModel.powerReCharge and reports the reply to a
 * PowerReChageView. No doOnSubscribe is set, so the view gets no onStartLoading call; the request
 * runs on io and the reply is handled on the main thread.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.PowerModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.PowerReChageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PowerPresenter extends IBasePresenter<PowerReChageView> {

    PowerModel mModel = new PowerModel();

    public PowerPresenter(PowerReChageView mView) {
        super(mView);
    }

    public void powerReCharge(int userId, int number) {
        mCompositeSubscription.add(mModel.powerReCharge(userId, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Result response) {
                        if (mView != null) {
                            int code = response.getCode();
                            // Code 1 passes the whole Result to onReChargeSuccess; any other code
                            // goes with its message to onReChargeFail.
                            if (code == 1) {
                                mView.onReChargeSuccess(response);
                            } else {
                                mView.onReChargeFail(code,response.getMsg());
                            }
                        }
                    }
                }));
    }
}
