/*
 * Base for presenters that holds one view and a CompositeSubscription of running requests, which
 * subclasses fill through mCompositeSubscription.add; onCreate must come before any request, and
 * onDestory detaches the view and cancels them.
 */
package com.yh.elementstar.presenter;

import com.yh.elementstar.view.IBaseView;

import rx.subscriptions.CompositeSubscription;

public abstract class IBasePresenter<V extends IBaseView> {

    CompositeSubscription mCompositeSubscription;
    V mView;

    public IBasePresenter(V mView) {
        this.mView = mView;
    }

    public void onCreate(){
        if(mCompositeSubscription==null){
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    public void onStart() {

    }

    public void onDestory() {
        mView = null;
        if(mCompositeSubscription!=null&&mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
            // Cleared so that the next onCreate builds a new composite, because an unsubscribed
            // composite cancels anything added to it later.
            mCompositeSubscription = null;
        }
    }

    public void pause() {

    }
}
