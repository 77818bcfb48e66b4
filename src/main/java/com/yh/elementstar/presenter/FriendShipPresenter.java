/*
 * Loads the friendship relation between two user ids through FriendModel and reports it to a
 * FriendShipView. The request runs on an io thread, onStartLoading is called on the main thread
 * when the subscription starts, and the reply or error is delivered on the main thread. The
 * subscription is added to the composite that IBasePresenter.onCreate creates, so onCreate must
 * run first, and onDestory cancels a call still pending.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.FriendShipData;
import com.yh.elementstar.model.FriendModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.FriendShipView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FriendShipPresenter extends IBasePresenter<FriendShipView> {

    FriendModel mModel = new FriendModel();

    public FriendShipPresenter(FriendShipView mView) {
        super(mView);
    }

    public void getFriendShip(int userId, int targetUserId) {
        // The later subscribeOn(mainThread) decides where doOnSubscribe runs, so onStartLoading is
        // called on the main thread while the first subscribeOn still moves the model's request
        // onto io.
        mCompositeSubscription.add(mModel.getFriendShip(userId, targetUserId)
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
                .subscribe(new BaseSubscriber<FriendShipData>() {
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
                    public void onNext(FriendShipData response) {
                        // mView is null once onDestory has run, so a reply that arrives after that
                        // is dropped.
                        if(mView!=null){
                            int code = response.getCode();
                            // Code 1 sends the whole response to onGetDataSuccess; any other code
                            // goes with the server message to onGetDataFail.
                            if(code==1){
                                mView.onGetDataSuccess(response);
                            }else{
                                mView.onGetDataFail(code,response.getMsg());
                            }
                        }
                    }
                }));
    }

}
