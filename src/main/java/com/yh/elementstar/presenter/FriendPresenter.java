/*
 * Drives a friends view: it loads a user's friends, sends a like to a friend and processes a
 * friend application with an option value, each through FriendModel, and reports results to a
 * FriendView. All three methods share one shape: onStartLoading on the main thread at
 * subscription, the request on an io thread, and callbacks on the main thread. The reply code
 * picks between each success and fail pair, and only 1 counts as success.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.FriendsData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.FriendModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.FriendView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FriendPresenter extends IBasePresenter<FriendView> {
    /**
     * All three requests use this model; its methods return Observables that the chains below
     * subscribe to.
     */
    FriendModel mMdoel=new FriendModel();
    public FriendPresenter(FriendView mView) {
        super(mView);
    }
    //获取好友
    public void getFriends(int userId){
        // The subscription is kept in mCompositeSubscription together with the like and apply
        // requests.
        mCompositeSubscription.add(mMdoel.getMyFriends(userId)
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // This runs on the main thread because the later subscribeOn(mainThread)
                    // governs where doOnSubscribe executes, while the earlier subscribeOn(io)
                    // still governs the request.
                    @Override
                    public void call() {
                        if (mView!=null)mView.onStartLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FriendsData>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView!=null)mView.onFailer(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FriendsData data) {
                        if (mView!=null){
                            int code=data.getCode();
                            // Code 1 hands the full FriendsData to the view; otherwise the code
                            // and server message go to onGetFriendsFail.
                            if (code==1){
                                mView.onGetFriendsSuccess(data);
                            }else {
                                mView.onGetFriendsFail(code,data.getMsg());
                            }
                        }
                    }
                })
        );
    }
    //好友点赞
    public void giveFriendLike(int userId,int beUserId){
        // Uses the same thread layout as getFriends, but success and failure go to the like
        // callbacks, with the raw Result passed on success.
        mCompositeSubscription.add(mMdoel.giveFriendLike(userId,beUserId)
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mView!=null)mView.onStartLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView!=null)mView.onFailer(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Result r) {
                        if (mView!=null){
                            int code=r.getCode();
                            if (code==1){
                                mView.onGiveLikeSuccess(r);
                            }else {
                                mView.onGiveLikeFail(code,r.getMsg());
                            }
                        }
                    }
                })
        );
    }
    //处理好友申请
    public void dealWithFriendApply(int applyId, int option){
        // applyId is posted as the form field id and option as option. The option value is passed
        // through unchecked, so the server sets its meaning.
        mCompositeSubscription.add(mMdoel.dealWithFriendApply(applyId,option)
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mView!=null)mView.onStartLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView!=null)mView.onFailer(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Result r) {
                        if (mView!=null){
                            int code=r.getCode();
                            if (code==1){
                                // Success returns the Result to onDealWithApplySuccess. The
                                // friends list is not reloaded here, so a caller that wants fresh
                                // data must call getFriends again.
                                mView.onDealWithApplySuccess(r);
                            }else {
                                mView.onDealWithApplyFail(code,r.getMsg());
                            }
                        }
                    }
                })
        );
    }

}
