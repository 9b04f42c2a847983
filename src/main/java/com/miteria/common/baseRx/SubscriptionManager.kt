package com.miteria.common.baseRx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds a presenter's running requests, and the number of those that show the loading indicator.
 */
class SubscriptionManager {
    var count: Int = 0

    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() {
        disposables.clear()
        count = 0
    }
}
