/*
 * Receives a request's value, or its failure as a message string.
 */
package com.belmetec.app.android.network.subscriber;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(String errMsg);
}
