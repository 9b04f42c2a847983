package com.miteria.common.baseRx;

import io.reactivex.observers.DisposableObserver;

/**
 * The observer every request subscribes with: each callback is a no-op that subclasses extend, and it is a
 * Disposable, so a presenter can cancel it.
 */
public class RxObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
