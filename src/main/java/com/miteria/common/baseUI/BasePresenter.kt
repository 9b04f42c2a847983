/*
 * Runs network requests for a presenter bound to one model and one view. Each request is
 * subscribed on the io scheduler, observed on the main thread, given a 30-second timeout per
 * attempt and retried on network errors. Its observer is kept in a SubscriptionManager so that
 * destroy can clear all of them together. Variants add a shared loading counter, so the view's
 * loading indicator shows with the first pending request and hides with the last, and a callback
 * form that splits BaseResponse results into success and failure by their code. attach and
 * attachContext must run before requests if the view or toasts are to be reached.
 */
package com.miteria.common.baseUI

import android.accounts.NetworkErrorException
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.miteria.common.bean.BaseResponse
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseRx.SubscriptionManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

abstract class BasePresenter<M : BaseModel<*>, V : BaseView> {

    /**
     * Tracks the presenter's subscriptions, and its count field also serves as the number of
     * pending requests that asked for loading.
     */
    private val subscriptionManager = SubscriptionManager()

    /**
     * JvmName renames the property getters so they don't clash on the JVM with the getModel and
     * getView functions declared below.
     */
    @get:JvmName("modelValue")
    protected var model: M? = null
        private set
    @get:JvmName("viewValue")
    protected var view: V? = null
        private set
    protected val mModel: M? get() = model
    protected val mView: V? get() = view
    private var context: Context? = null

    private fun decrementLoading() {
        // Hides loading only when the last counted request finishes: with two pending requests the
        // count goes from 2 to 1 with no hide, then from 1 to 0 with a hide.
        if (subscriptionManager.count <= 1) {
            view?.hideLoading()
        }
        subscriptionManager.count = subscriptionManager.count - 1
    }

    private fun incrementLoading() {
        // Shows loading only for the first pending request, while the count is still 0; later
        // requests just raise the count.
        if (subscriptionManager.count < 1) {
            view?.showLoading()
        }
        subscriptionManager.count = subscriptionManager.count + 1
    }

    /**
     * Calls the success callback first, then shows the empty view when checkEmpty is set and the
     * BaseResponse reports an empty data list.
     */
    private fun <T> handleSuccess(success: ((T) -> Any)?, value: T, checkEmpty: Boolean) {
        success?.invoke(value)
        if (value is BaseResponse && checkEmpty && value.isDataLIstEmpty()) {
            view?.showEmpty()
        }
    }

    private fun showError(response: BaseResponse) {
        // Prefers errmsg and falls back to message when errmsg is null.
        val msg = if (response.errmsg == null) {
            response.message
        } else {
            response.errmsg
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    protected fun getModel(): M? {
        return model
    }

    protected fun getView(): V? {
        return view
    }

    /**
     * Clears all kept subscriptions and hides loading even if requests were still pending.
     */
    open fun destroy() {
        subscriptionManager.clear()
        view?.hideLoading()
    }

    /**
     * Keeps the application context in place of the given one whenever it has one; a null context
     * is stored as null.
     */
    fun attachContext(context: Context?) {
        var context = context
        if (context != null && context.applicationContext != null) {
            context = context.applicationContext
        }
        this.context = context
    }

    fun attachActivity(activity: Activity?) {

    }

    /**
     * Must run before any request, since loading and empty-view calls go through view and are
     * skipped while it is null.
     */
    fun attach(model: M?, view: V?) {
        this.model = model
        this.view = view
    }

    /* ------------- Common request with RxJava (with retry) ------------- */
    fun <T> subscribe(e: Observable<out T>?, observer: RxObserver<in T>) {
        // timeout sits above retryWhen, so each retry resubscribes through it and gets a fresh
        // 30-second window; a TimeoutException from it counts as a network error and is retried.
        e?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            ?.retryWhen(RetryWithDelayA())
            ?.subscribe(observer)
        // The observer is kept even when e is null and nothing was subscribed.
        subscriptionManager.add(observer)
    }

    /**
     * Both aliases behave exactly like subscribe.
     */
    fun <T> addSubscribe(e: Observable<out T>?, observer: RxObserver<in T>) = subscribe(e, observer)

    fun <T> request(e: Observable<out T>?, observer: RxObserver<in T>) = subscribe(e, observer)

    /* ------------- Common request with RxJava (with retry and loading) ------------- */
    fun <T> subscribeWithLoad(
        e: Observable<out T>?,
        observer: RxObserver<in T>,
        showLoading: Boolean = true,
        sticky: Boolean = false
    ) {
        // With showLoading false the counter is left alone, so this request neither shows nor
        // hides the loading view.
        if (showLoading) {
            this.incrementLoading()
        }
        // Loading is decremented once per request, on completion or error, before the caller's observer hears it.
        val wrapperObserver = object : RxObserver<T>() {
            override fun onComplete() {
                super.onComplete()
                if (showLoading) {
                    decrementLoading()
                }
                observer?.onComplete()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                if (showLoading) {
                    decrementLoading()
                }
                observer?.onError(e)
            }

            override fun onNext(o: T) {
                super.onNext(o)
                observer?.onNext(o)
            }
        }
        // Same scheduler, timeout and retry chain as subscribe, but the wrapper sits between the
        // stream and the caller's observer.
        e?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            ?.retryWhen(RetryWithDelayB())
            ?.subscribe(wrapperObserver)
        subscriptionManager.add(wrapperObserver)
    }

    /* ------------- Common request with RxJava Using callbacks (with retry) ------------- */
    fun <T> subscribeWithCallbacks(
        e: Observable<T>?,
        success: (T) -> Unit,
        fail: (Throwable?) -> Unit,
        showLoading: Boolean,
        showErrors: Boolean
    ) {
        // retry is passed as false, so on this path an empty data list never shows the empty view.
        subscribeWithErrorHandling(e, success, fail, showLoading, showErrors, false)
    }

    /* ------------- Common request with RxJava Using callbacks (with retry and error handling) ------------- */
    fun <T> subscribeWithErrorHandling(
        e: Observable<T>?,
        success: (T) -> Any,
        fail: (Throwable?) -> Unit,
        showLoading: Boolean,
        showErrors: Boolean,
        retry: Boolean
    ) {
        if (showLoading) {
            this.incrementLoading()
        }


        // Turns the stream into the two callbacks: exceptions reach fail with the throwable, while
        // a BaseResponse the server rejected reaches fail with null, so a null argument marks a
        // server-side failure.
        val observer: RxObserver<T> = object : RxObserver<T>() {
            override fun onComplete() {
                // Completion only ends loading; success has already been delivered through onNext.
                super.onComplete()
                if (showLoading) {
                    decrementLoading()
                }
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                if (showLoading) {
                    decrementLoading()
                }

                fail?.invoke(t)
            }

            override fun onNext(t: T) {
                super.onNext(t)
                if (t != null) {

                    if (t is BaseResponse) {
                        // A response counts as success when code is "OK" or errno is "0"; any
                        // other pair, such as code "FAIL" with errno "1", goes to the failure
                        // branch.
                        if (t!!.code == "OK" || t!!.errno == "0") {
                            // The retry flag is what handleSuccess receives as checkEmpty.
                            handleSuccess(success, t, retry)
                            // With showErrors set, a toast with errmsg or message is shown for
                            // successful responses too.
                            if (showErrors) {
                                showError(t!!)
                            }
                        } else {
                            if (showErrors) {
                                showError(t!!)
                            }
                            fail.invoke(null)
                        }
                    } else {
                        // Items that are not BaseResponse skip the code check and go straight to
                        // success.
                        success.invoke(t)
                    }


                }

            }

        }
        e?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            ?.retryWhen(RetryWithDelayC())
            ?.subscribe(observer)
        subscriptionManager.add(observer)
    }


    // Retries network failures up to 3 times, 3 seconds apart; other errors pass through
    class RetryWithDelayA : Function<Observable<Throwable>, Observable<*>> {
        /**
         * Held per instance and never reset; each request builds a new instance, so the count
         * covers all attempts of one request, and the fourth network error makes retryCount 4 and
         * is passed on.
         */
        private var retryCount: Int = 0

        @Throws(Exception::class)
        override fun apply(attempts: Observable<Throwable>): Observable<*> {
            return attempts
                .flatMap(Function<Throwable, Observable<*>> { throwable ->
                    if (throwable is NetworkErrorException || throwable is ConnectException
                        || throwable is SocketTimeoutException || throwable is TimeoutException
                    ) {
                        retryCount++
                        return@Function if (retryCount <= 3)
                            Observable.timer(
                                3000,
                                TimeUnit.MILLISECONDS
                            )
                        else Observable.error<Any>(throwable)
                    }
                    // Any other error ends the retry loop at once, without touching the count.
                    Observable.error<Any>(throwable)
                })
        }
    }

    /**
     * Same policy as RetryWithDelayA, with its own count; used by subscribeWithLoad.
     */
    class RetryWithDelayB : Function<Observable<Throwable>, Observable<*>> {
        private var retryCount: Int = 0

        @Throws(Exception::class)
        override fun apply(attempts: Observable<Throwable>): Observable<*> {
            return attempts
                .flatMap(Function<Throwable, Observable<*>> { throwable ->
                    if (throwable is NetworkErrorException || throwable is ConnectException
                        || throwable is SocketTimeoutException || throwable is TimeoutException
                    ) {
                        retryCount++
                        return@Function if (retryCount <= 3)
                            Observable.timer(
                                3000,
                                TimeUnit.MILLISECONDS
                            )
                        else Observable.error<Any>(throwable)
                    }
                    Observable.error<Any>(throwable)
                })
        }
    }

    /**
     * Same policy again, used by subscribeWithErrorHandling and so by subscribeWithCallbacks.
     */
    class RetryWithDelayC : Function<Observable<Throwable>, Observable<*>> {
        private var retryCount: Int = 0

        @Throws(Exception::class)
        override fun apply(attempts: Observable<Throwable>): Observable<*> {
            return attempts
                .flatMap(Function<Throwable, Observable<*>> { throwable ->
                    if (throwable is NetworkErrorException || throwable is ConnectException
                        || throwable is SocketTimeoutException || throwable is TimeoutException
                    ) {
                        retryCount++
                        return@Function if (retryCount <= 3)
                            Observable.timer(
                                3000,
                                TimeUnit.MILLISECONDS
                            )
                        else Observable.error<Any>(throwable)
                    }
                    Observable.error<Any>(throwable)
                })
        }
    }

}
