package com.wb.baselib.api.exception;

import android.content.Context;

import com.wb.baselib.rx.RxBus;
import com.wb.rxbus.taskBean.RxLoginBean;

import rx.Subscriber;

/**
 * Subscriber of every request. A reply reaches onSuccess; a reply with a status other than 200
 * (thrown by MyGsonConverterFactory) or a network failure reaches onFail. A reply with
 * ERROR_CLIENT_AUTHORIZED means the saved login was rejected: an RxLoginBean of type 1 is posted
 * so the main screen clears the login.
 */
public abstract class BaseObserver<T> extends Subscriber<T> {
    private Context mContext;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException ex = ApiErrorHelper.handleCommonError(mContext, e);
        if (ex.getErrorCode() == ApiErrorCode.ERROR_CLIENT_AUTHORIZED) {
            RxBus.getDefault().post(new RxLoginBean(1));
        }
        onFail(ex);
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);
}
