/*
 * Fetches the user's mining history through QuestionModel and reports it to a RecordView. The
 * request is subscribed on an io thread, its results are observed on the Android main thread, and
 * the subscription is kept in the inherited mCompositeSubscription. A reply code of 1 counts as
 * success. Any other code, or a transport error converted by BaseSubscriber, goes to a failure
 * callback.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.bean.AcncRecordData;
import com.yh.elementstar.model.QuestionModel;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.view.RecordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AcncRecordPresenter extends IBasePresenter<RecordView> {
    QuestionModel mModel=new QuestionModel();
    public AcncRecordPresenter(RecordView mView) {
        super(mView);
    }

    public void getRecords(int userId){
        mCompositeSubscription.add(mModel.getRecords(userId)
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The subscribe action is empty, so this request sends no start-loading
                    // callback to the view.
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AcncRecordData>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView!=null)mView.onFailer(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AcncRecordData acncRecordData) {
                        // Callbacks are skipped when mView is null.
                        if (mView!=null){
                            int code=acncRecordData.getCode();
                            if (code==1){
                                mView.onGetRecordSuccess(acncRecordData);
                            }else {
                                mView.onGetRecordFail(code,acncRecordData.getMsg());
                            }
                        }
                    }
                })
        );
    }
}
