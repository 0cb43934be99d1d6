package com.wb.baselib.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: its view, its model and the requests it started, which are cancelled when its
 * screen closes (MvpActivity / MvpFragment).
 */
public abstract class BasePreaenter<V, M> {
    protected V mView;
    protected M mModel;
    private CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
