/*
 * Sends the user's profile edits through UserAccountModel and reports the result to a
 * ChangeUserInfoView. The view gets onStartLoading on the main thread when the request is
 * subscribed, the call itself runs on an io thread, and onNext or onError arrive on the main
 * thread. A reply code of 1 calls onUploadSuccess; other codes call onUploadFail with the server
 * message.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.Result;
import com.yh.elementstar.model.UserAccountModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.ChangeUserInfoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ChangerUserInfoPresenter extends IBasePresenter<ChangeUserInfoView> {
    UserAccountModel mModel=new UserAccountModel();
    public ChangerUserInfoPresenter(ChangeUserInfoView mView) {
        super(mView);
    }
    /**
     * All seven values go to perfectUserInfo.do in one post, so fields the user did not change are
     * still sent as passed in; imageUrl is posted as faceImage.
     */
    public void changeUserInfo(int userId,String imageUrl, String nickname,
                               String realname,String identity,
                               String motorcycleType,String plateNumber
    ){
        mCompositeSubscription.add(mModel.uploadUserInfo(userId,imageUrl,nickname,realname,identity,motorcycleType,plateNumber)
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
