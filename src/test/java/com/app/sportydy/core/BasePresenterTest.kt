/*
 * Runs requests through a BasePresenter subclass with a view that only counts its loading and
 * empty calls, so each rule of success, failure, retry, timeout and loading can be checked alone.
 * The io scheduler is made to run work at once on the calling thread, and the computation
 * scheduler is the TestScheduler time, so a delay or retry wait passes only when the test advances
 * that clock. Replies are built with reply(), and the scheduler hooks are reset after every test.
 */
package com.app.sportydy.core

import android.os.Looper
import com.app.sportydy.AppTest
import com.app.sportydy.model.api.HomeApi
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.bean.BaseResponse
import com.miteria.common.baseUI.BasePresenter
import com.miteria.common.baseUI.BaseView
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ConnectException
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.concurrent.thread

/** The rules every request of the app goes through: BasePresenter's success, failure, retry and loading rules. */
class BasePresenterTest : AppTest() {

    /**
     * Each counter goes up once per call, so the tests can tell how often the indicator or the
     * empty state was shown.
     */
    class CountingView : BaseView {
        var shown = 0
        var hidden = 0
        var empty = 0
        override fun showLoading() { shown++ }
        override fun hideLoading() { hidden++ }
        override fun showEmpty() { empty++ }
    }

    /**
     * HomeApi is only the model type here; attach() passes null as the model, and every request is
     * handed to the presenter as a ready observable.
     */
    class Presenter : BasePresenter<HomeApi, CountingView>()

    private val view = CountingView()
    private val presenter = Presenter()
    private val time = TestScheduler()

    @Before
    fun setUp() {
        presenter.attach(null, view)
        presenter.attachContext(context)
        /**
         * Work scheduled on io runs straight away; waits on computation, such as the retry delay,
         * move only with time.
         */
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { time }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * An anonymous subclass is the only way to choose isDataLIstEmpty, which BaseResponse always
     * answers with false.
     */
    private fun reply(code: String? = null, errno: String? = null, errmsg: String? = null, message: String? = null,
                      empty: Boolean = false) = object : BaseResponse() {
        override fun isDataLIstEmpty() = empty
    }.apply { this.code = code; this.errno = errno; this.errmsg = errmsg; this.message = message }

    @Test
    fun aReplySucceedsByCodeOrErrnoAndFailsWithNullOtherwise() {
        val seen = mutableListOf<String>()
        val fails = mutableListOf<Throwable?>()
        // The first reply succeeds by code "OK", the second by errno "0"; the third sets both a
        // failing code and errno and carries both errmsg and message, which checks which text the
        // toast uses.
        for (r in listOf(reply(code = "OK"), reply(errno = "0"), reply(code = "FAIL", errno = "7", errmsg = "库存不足", message = "x"))) {
            presenter.subscribeWithErrorHandling(Observable.just(r), { seen.add(it.code ?: it.errno!!) },
                { fails.add(it) }, showLoading = false, showErrors = true, retry = false)
        }
        waitFor { seen.size == 2 && fails.size == 1 }
        assertEquals(listOf("OK", "0"), seen)
        // The failure callback gets null instead of an exception, and the toast shows errmsg, not
        // message.
        assertNull(fails[0])
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyListShowsTheEmptyStateOnlyWhenAsked() {
        // Both replies carry an empty list; only the call whose last flag is true may show the
        // empty state, so the count must end at exactly 1.
        presenter.subscribeWithErrorHandling(Observable.just(reply(code = "OK", empty = true)), {}, {}, false, false, false)
        presenter.subscribeWithErrorHandling(Observable.just(reply(code = "OK", empty = true)), {}, {}, false, false, true)
        waitFor { view.empty > 0 }
        assertEquals(1, view.empty)
    }

    @Test
    fun networkErrorsAreRetriedThreeTimesThreeSecondsApartOtherErrorsAreNot() {
        var attempts = 0
        var result: String? = null
        // defer runs the block on each subscription, so attempts counts tries; the first three
        // throw ConnectException and the fourth emits "up".
        presenter.subscribe(Observable.defer {
            attempts++
            if (attempts < 4) Observable.error(ConnectException("down")) else Observable.just("up")
        }, object : RxObserver<String>() {
            override fun onNext(t: String) { result = t }
        })
        waitFor { true }
        // At 2999 ms nothing has been retried yet; the retries fall at 3000, 6000 and 9000 ms,
        // which gives attempts 2, 3 and 4 in the loop below.
        time.advanceTimeBy(2999, TimeUnit.MILLISECONDS)
        assertEquals(1, attempts)
        for (n in 2..4) {
            time.advanceTimeBy(3000, TimeUnit.MILLISECONDS)
            assertEquals(n, attempts)
            waitFor { true }
        }
        waitFor { result != null }
        assertEquals(4, attempts)

        var failed: Throwable? = null
        var tries = 0
        presenter.subscribe(Observable.defer { tries++; Observable.error<String>(IllegalStateException("bad")) },
            object : RxObserver<String>() {
                override fun onError(e: Throwable) { failed = e }
            })
        // An IllegalStateException reaches onError after a single try, even with ten seconds on
        // the clock.
        time.advanceTimeBy(10, TimeUnit.SECONDS)
        waitFor { failed != null }
        assertEquals(1, tries)
        assertTrue(failed is IllegalStateException)
    }

    @Test
    fun aRequestThatTimesOutOnEveryTryFailsOnTheMainThread() {
        val main = Looper.getMainLooper()
        val failures = mutableListOf<String>()
        // Each entry records which call failed, whether onError ran on the main looper and whether
        // the error was a TimeoutException.
        fun failed(how: String, e: Throwable?) = failures.add("$how ${Looper.myLooper() == main} ${e is TimeoutException}")
        presenter.subscribe(Observable.never<String>(), object : RxObserver<String>() {
            override fun onError(e: Throwable) { failed("plain", e) }
        })
        presenter.subscribeWithLoad(Observable.never<String>(), object : RxObserver<String>() {
            override fun onError(e: Throwable) { failed("loading", e) }
        })
        presenter.subscribeWithErrorHandling(Observable.never<String>(), {}, { failed("callbacks", it) }, true, false, false)
        // 30 s to each timeout on the main looper, then 3 s to each of the three retries on the computation scheduler
        repeat(5) {
            shadowOf(main).idleFor(Duration.ofSeconds(30))
            // A TestScheduler runs its due work on the thread that advances it, so advancing on a
            // second thread and joining it keeps that work off the main looper.
            thread { time.advanceTimeBy(30, TimeUnit.SECONDS) }.join()
        }
        waitFor { failures.size == 3 }
        assertEquals(listOf("plain true true", "loading true true", "callbacks true true"), failures)
        // Two of the calls show loading (subscribeWithLoad and the one whose first flag is true),
        // yet the indicator is hidden once, when the last of them ends.
        assertEquals(1, view.hidden)
    }

    @Test
    fun oneLoadingIndicatorCoversRequestsThatOverlap() {
        val first = PublishSubject.create<String>()
        val second = PublishSubject.create<String>()
        presenter.subscribeWithLoad(first, RxObserver<String>())
        presenter.subscribeWithLoad(second, RxObserver<String>())
        // Two overlapping requests show the indicator once.
        assertEquals(1, view.shown)
        first.onNext("a"); first.onComplete()
        waitFor { true }
        // With the second request still running, finishing the first must not hide the indicator.
        assertEquals(0, view.hidden)
        second.onNext("b"); second.onComplete()
        waitFor { view.hidden == 1 }
        presenter.subscribeWithLoad(PublishSubject.create<String>(), RxObserver<String>())
        // Once every request has ended, a new one shows the indicator again, so the count reaches
        // 2.
        assertEquals(2, view.shown)
    }
}
