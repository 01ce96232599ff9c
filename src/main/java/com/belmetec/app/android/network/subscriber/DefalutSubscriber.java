/*
 * RxJava Observer that forwards each value to the listener's onNext and each error to its onError
 * as text. Subscription and completion are ignored.
 */
package com.belmetec.app.android.network.subscriber;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's result to the listener, and its failure as a message.
 */
public class DefalutSubscriber<T> implements Observer<T> {
    private final SubscriberOnNextListener<T> mListener;

    public DefalutSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        mListener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        mListener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // An exception without a message falls back to toString, which includes the class name, so
        // the listener never receives null.
        mListener.onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
