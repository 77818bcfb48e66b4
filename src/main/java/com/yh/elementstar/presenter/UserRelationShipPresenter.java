/*
 * Presenter that runs four server requests for nearby users, the user's last location, adding a
 * friend and the race list, and reports each result to the attached view on the Android main
 * thread. Each public method takes an Observable from the single UserRelationShipModel, runs it on
 * the io scheduler, and subscribes with a BaseSubscriber. A response code of 1 goes to the view's
 * success callback. Any other code goes to the fail callback with the code and message, and errors
 * go to onFailer. Every subscription is added to the inherited mCompositeSubscription.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.UserRelationShipModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.UserRelationShipView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UserRelationShipPresenter extends IBasePresenter<UserRelationShipView> {

    /**
     * Created once in the constructor and shared by all four requests, so each call goes through
     * the same model instance.
     */
    UserRelationShipModel mModel;


    public UserRelationShipPresenter(UserRelationShipView mView) {
        super(mView);
        mModel = new UserRelationShipModel();
    }

    public void getNearByUser(int userId, double longitude, double latitude, int raceId) {
        // The first subscribeOn(io) decides where the model's request runs. The later
        // subscribeOn(mainThread) is the one nearest downstream of doOnSubscribe, so
        // onStartLoading fires on the main thread. Without it, onStartLoading would run on
        // whatever thread called this method.
        Subscription sb = mModel.getNearyByUserData(userId, longitude, latitude, raceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // mView may be null here, so every callback into the view is guarded the
                        // same way.
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NearByUserData>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (mView != null) {
                            mView.onFailer(responeThrowable);
                        }
                    }

                    // Nothing happens on completion; the view learns the outcome only through
                    // onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(NearByUserData data) {
                        if (mView != null) {
                            int code = data.getCode();
                            // Code 1 counts as success; any other value, such as 0, is passed to
                            // onGetNearByUserDataFail with the server message.
                            if (code == 1) {
                                mView.onGetNearByUserDataSuccess(data);
                            } else {
                                mView.onGetNearByUserDataFail(code, data.getMsg());
                            }
                        }
                    }
                });

        // Holding the subscription in the composite lets it be unsubscribed together with the
        // presenter's other pending requests.
        mCompositeSubscription.add(sb);
    }

    /**
     * Unlike getNearByUser and addFriend, this has no doOnSubscribe, so the view gets no
     * onStartLoading before this request.
     */
    public void updateUserLastLocation(int userId, double longitude, double latitude, String address) {

        Subscription sb = mModel.updateUserLastLocation(userId, longitude, latitude, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (mView != null) {
                            mView.onFailer(responeThrowable);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (mView != null) {
                            int code = result.getCode();
                            // Success is again code 1; other codes go to the fail callback.
                            if (code == 1) {
                                mView.onUpdateLocationSuccess(result);
                            } else {
                                mView.onUpdateLoactionFail(code, result.getMsg());
                            }
                        }
                    }
                });

        mCompositeSubscription.add(sb);
    }

    /**
     * Follows the same pattern as getNearByUser: loading is shown on the main thread, then code 1
     * goes to onAddFriendSuccess and any other code to onAddFriendFail.
     */
    public void addFriend(int userId, int beUserId) {
        Subscription sb = mModel.addFriend(userId, beUserId)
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
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (mView != null) {
                            mView.onFailer(responeThrowable);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (mView != null) {
                            int code = result.getCode();
                            if (code == 1) {
                                mView.onAddFriendSuccess(result);
                            } else {
                                mView.onAddFriendFail(code, result.getMsg());
                            }
                        }
                    }
                });

        mCompositeSubscription.add(sb);
    }

    /**
     * Takes no arguments and shows no loading state; code 1 goes to onGetRaceSuccess and any other
     * code to onGetRaceFail.
     */
    public void getRace() {
        Subscription sb = mModel.getRace()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RaceData>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (mView != null) {
                            mView.onFailer(responeThrowable);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RaceData raceData) {
                        if (mView != null) {
                            int code = raceData.getCode();
                            if (code == 1) {
                                mView.onGetRaceSuccess(raceData);
                            } else {
                                mView.onGetRaceFail(code, raceData.getMsg());
                            }
                        }
                    }
                });
        mCompositeSubscription.add(sb);
    }
}
