/*
 * Stores the attached view and collects Rx subscriptions in one CompositeSubscription, created
 * lazily on the first addSubscribe. detachView clears the view and unsubscribes every collected
 * subscription.
 */
package com.zalleto.recorder.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基于 Rx 的 Presenter：保存请求的订阅，View 解除时取消
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // Once unsubscribed, the composite stays that way, so a subscription added later
            // through addSubscribe is unsubscribed at once.
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }
}
