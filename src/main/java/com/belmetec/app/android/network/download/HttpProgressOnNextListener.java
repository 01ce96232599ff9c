/*
 * Base download callback. Subclasses must handle start, each result, completion and progress;
 * error, pause and stop do nothing unless overridden.
 */
package com.belmetec.app.android.network.download;

/**
 * 下载进度更新
 */

public abstract class HttpProgressOnNextListener<T> {
    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    public void onError(Throwable e) {
    }

    /**
     * 下载进度
     */
    public abstract void updateProgress(long readLength, long countLength);

    public void onPuase() {
    }

    public void onStop() {
    }
}
