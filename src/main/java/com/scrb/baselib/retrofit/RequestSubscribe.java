/*
 * Adapts RxJava's Observer to two callbacks. Each emitted item goes to onRequestSuccess, and an
 * error becomes an ExceptBean for onRequestError. Subscribe and complete do nothing, so the
 * Disposable is not kept here.
 */
package com.scrb.baselib.retrofit;

import com.scrb.baselib.net.ExceptBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Hands a reply to onRequestSuccess and any failure, as an ExceptBean, to onRequestError.
 */
public abstract class RequestSubscribe<T> implements Observer<T> {

    protected abstract void onRequestSuccess(T t);

    protected abstract void onRequestError(ExceptBean except);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onRequestSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only an HttpException carries a status, such as 404 or 500. String.valueOf writes a null
        // message as the text "null".
        int code = e instanceof HttpException ? ((HttpException) e).code() : 0;
        onRequestError(new ExceptBean(code, String.valueOf(e.getMessage())));
    }

    @Override
    public void onComplete() {
    }
}
