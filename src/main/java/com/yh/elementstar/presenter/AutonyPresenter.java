/*
 * Reads and submits a user's identity verification through UserAccountModel and reports the
 * outcome to an AutonyView. Both requests follow the same chain: the view is told loading has
 * started, the call runs on an io thread, and results come back on the Android main thread. There,
 * a code of 1 means success, and any other code is passed to the matching fail callback with the
 * server message. Errors from the stream go through BaseSubscriber and arrive as a
 * ResponeThrowable in onFailer.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.AuthenticationData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.UserAccountModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.AutonyView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AutonyPresenter extends IBasePresenter<AutonyView> {
    UserAccountModel mModel=new UserAccountModel();
    public AutonyPresenter(AutonyView mView) {
        super(mView);
    }
    //获取认证信息
    public void getUserAutonymInfo(int userId){
        // The subscription is added to the inherited mCompositeSubscription, so it is held with
        // the presenter's other requests.
        mCompositeSubscription.add(mModel.getUserAutonymInfo(userId)
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // There are two subscribeOn calls: the upstream one picks io for the request,
                    // while the later one makes this action, and so onStartLoading, run on the
                    // main thread.
                    @Override
                    public void call() {
                        if (mView!=null)mView.onStartLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AuthenticationData>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView!=null)mView.onFailer(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AuthenticationData authenticationData) {
                        if (mView!=null){
                            int code=authenticationData.getCode();
                            if (code==1){
                                mView.onGetAutonySuccess(authenticationData);
                            }else {
                                mView.onGetAutonyFail(code,authenticationData.getMsg());
                            }
                        }
                    }
                })
        );
    }

    //上传图片
    public void setUserAutonym(int userId,String front,String reverse,String hand){
        // The three strings are posted as identityPhotoFront, identityPhotoReverse and
        // identityPhotoFace. They are sent as plain form strings, so this method uploads no image
        // data itself.
        mCompositeSubscription.add(mModel.setUserAutonym(userId,front,reverse,hand)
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
                                mView.onUploadSuccess(r);
                            }else {
                                mView.onUploadFail(code,r.getMsg());
                            }
                        }
                    }
                })
        );
    }
}
