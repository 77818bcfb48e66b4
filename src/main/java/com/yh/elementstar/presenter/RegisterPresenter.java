/*
 * Handles the sign-up steps for a RegisterView: checking an SMS code, loading race data and
 * submitting the registration. checkCode and register call onStartLoading on the main thread when
 * they subscribe; getRace sets no doOnSubscribe and loads without that call. All three run their
 * UserAccountModel request on an io thread, handle the reply on the main thread, and add their
 * subscription to the composite that onCreate creates.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.CheckCodeData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.UserAccountModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.RegisterView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends IBasePresenter<RegisterView> {

    UserAccountModel mModel = new UserAccountModel();

    public RegisterPresenter(RegisterView mView) {
        super(mView);
    }

    public void checkCode(String mobile, String smsCode) {
        // The mobile number and code go to the model unchanged; the result is read from the
        // reply's data flag below, not from its code.
        mCompositeSubscription.add(mModel.checkCode(mobile, smsCode)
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
                .subscribe(new BaseSubscriber<CheckCodeData>() {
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
                    public void onNext(CheckCodeData response) {
                        if (mView != null) {
                            // Success here depends on isData(): a true flag calls onCheckSuccess
                            // even when the code is not 1, and a false flag calls onCheckFail with
                            // whatever code and message came back.
                            boolean result = response.isData();
                            int code = response.getCode();
                            if (result) {
                                mView.onCheckSuccess(response);
                            } else {
                                mView.onCheckFail(code, response.getMsg());
                            }
                        }
                    }
                }));
    }

    public void getRace() {
        // No doOnSubscribe here, so fetching race data triggers no onStartLoading; the view only
        // hears of the outcome.
        mCompositeSubscription.add(mModel.getRace()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RaceData>() {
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
                    public void onNext(RaceData response) {
                        if (mView != null) {
                            int code = response.getCode();
                            // Code 1 goes to onGetRaceSuccess; other codes go with their message
                            // to onGetRaceFail.
                            if (code == 1) {
                                mView.onGetRaceSuccess(response);
                            } else {
                                mView.onGetRaceFail(code, response.getMsg());
                            }
                        }
                    }
                }));
    }

    public void register(String mobile, String code, int userRaceId, String nickName, String invitationCode, String password) {
        // All six values go to the model in this order, and the presenter does not check any of
        // them.
        mCompositeSubscription.add(mModel.register(mobile, code, userRaceId, nickName, invitationCode, password)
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
                        // Failures arrive here as ExceptionHandle.ResponeThrowable and go to
                        // onFailer while the view is attached.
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
                            int result = response.getCode();
                            // Code 1 calls onRegisterSuccess and the return ends the callback; any
                            // other code goes with its message to onRegisterFail.
                            if (result == 1) {
                                mView.onRegisterSuccess(response);
                                return;
                            } else {
                                mView.onRegisterFail(result, response.getMsg());
                            }
                        }
                    }
                }));
    }
}
