/*
 * Loads the five home-screen sections concurrently and routes each reply to the matching HomeView
 * callback. loadHomeData collects the requests from HomeApi and hands them to fetchAll. fetchAll
 * merges them into one stream, dispatches each item by its runtime type, and keeps the
 * subscription in a presenter-owned CompositeDisposable that destroy disposes. Replies reach the
 * view in arrival order, not argument order.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.home.bean.HomeConfigData
import com.app.sportydy.function.home.bean.HomeGoodData
import com.app.sportydy.function.home.bean.MatchInfoData
import com.app.sportydy.model.api.HomeApi
import com.app.sportydy.view.home.HomeView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomePresenter : BasePresenter<HomeApi, HomeView>() {

    /**
     * Holds the home subscriptions so destroy can cancel them. Once this is disposed, any
     * subscription added later is disposed at once, so calling loadHomeData after destroy delivers
     * nothing.
     */
    private val disposables = CompositeDisposable()

    /**
     * 多个请求加载完毕 合并处理
     */
    private fun <T> fetchAll(vararg fetch: Observable<out T>?) {
        val observer = object : RxObserver<Any>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.onError(e.toString())
            }

            // Items are dispatched by type, and an item of any other type is dropped silently.
            // ActivityInfoData is judged by errno == 0 and errmsg rather than isSuccess and
            // message.
            override fun onNext(t: Any?) {
                if (t != null) {
                    if (t is BannerInfoData) {
                        if (t.isSuccess) {
                            view?.onBanner(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } else if (t is HomeConfigData) {
                        if (t.isSuccess) {
                            view?.onHomeConfig(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } else if (t is ActivityInfoData) {
                        if (t.errno == 0) {
                            view?.onActivityInfo(t)
                        } else {
                            view?.onError(t.errmsg)
                        }
                    } else if (t is HomeGoodData) {
                        if (t.isSuccess) {
                            view?.onHomeGoods(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } else if (t is MatchInfoData) {
                        if (t.isSuccess) {
                            view?.onMatchInfo(t)
                        } else {
                            view?.onError(t.message)
                        }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }
        }
        // Null observables, as when model is null, are filtered out, and with none left the merge
        // completes at once. An error from any source ends the whole merged stream, so sections
        // not yet delivered are lost. The timeout fires if 30 seconds pass with no item, counted
        // from subscription and then from each previous item.
        Observable.mergeArray(*fetch.filterNotNull().toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribeWith(observer).run {
                disposables.add(this)
            }
    }


    override fun destroy() {
        super.destroy()
        disposables.dispose()
    }

    fun loadHomeData(){
        val banner: Observable<BannerInfoData>? = model?.fetchBannerInfo()
        val config: Observable<HomeConfigData>? = model?.fetchHomeConfig()
        val activity: Observable<ActivityInfoData>? = model?.fetchHomeActivities()
        val goods: Observable<HomeGoodData>? = model?.fetchHomeGoods()
        val match: Observable<MatchInfoData>? = model?.fetchMatchInfo()
        fetchAll(banner, config, activity, match, goods)
    }


}
