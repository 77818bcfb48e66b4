/*
 * Fetches a question for a user, uploads the chosen option for an answer id, and sends an amount
 * through gatherAcnc, reporting each outcome to a QuestionView. All three methods build the same
 * chain on QuestionModel: the request runs on an io thread, onStartLoading is called on the main
 * thread at subscription, and the reply or error is delivered on the main thread. Code 1 goes to
 * the matching Success callback, other codes go with their message to the matching Fail callback,
 * and errors go to onFailer. Each method adds to the shared composite, so onCreate must run first,
 * and onDestory cancels every pending call.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.QuestionAnswerData;
import com.yh.elementstar.bean.QuestionData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.QuestionModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.QuestionView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class QuestionPresenter extends IBasePresenter<QuestionView> {

    QuestionModel mModel = new QuestionModel();

    public QuestionPresenter(QuestionView mView) {
        super(mView);
    }

    public void getQuestion(int userId) {
        // doOnSubscribe takes its thread from the subscribeOn below it, which puts the loading
        // call on the main thread; the first subscribeOn still runs the model's request on io.
        mCompositeSubscription.add(mModel.getQuestion(userId)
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
                .subscribe(new BaseSubscriber<QuestionData>() {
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
                    public void onNext(QuestionData response) {
                        // A null view means onDestory ran while the request was in flight, so the
                        // reply is dropped.
                        if (mView != null) {
                            int code = response.getCode();
                            if (code == 1) {
                                mView.onGetQuestionSuccess(response);
                            } else {
                                mView.onGetQuestionFail(code, response.getMsg());
                            }
                        }
                    }
                }));
    }

    public void uploadAnswer(int userId, int answerId, int option) {
        // Same chain as getQuestion; only the model call and the QuestionAnswerData callbacks
        // differ.
        mCompositeSubscription.add(mModel.uploadAnswer(userId, answerId, option)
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
                .subscribe(new BaseSubscriber<QuestionAnswerData>() {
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
                    public void onNext(QuestionAnswerData response) {
                        if (mView != null) {
                            int code = response.getCode();
                            // Only code 1 counts as accepted; for any other code the server
                            // message is passed with it to onUploadAnswerFail.
                            if (code == 1) {
                                mView.onUploadAnswerSuccess(response);
                            } else {
                                mView.onUploadAnswerFail(code, response.getMsg());
                            }
                        }
                    }
                }));
    }

    public void gatherAcnc(int userId, double amt) {
        // amt goes to the model unchanged as a double; the reply is a plain Result, checked the
        // same way as the other calls.
        mCompositeSubscription.add(mModel.gatherAcnc(userId, amt)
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
                        // Errors also reach the view only while it is still attached.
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
                            int code = response.getCode();
                            if (code == 1) {
                                mView.onGatherAcncSuccess(response);
                            } else {
                                mView.onGatherAcncFail(code, response.getMsg());
                            }
                        }
                    }
                }));
    }
}
