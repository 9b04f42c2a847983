/*
 * Loads one page of activity topics through ActivityApi and turns each reply into one of two view
 * callbacks. A reply with errno 0 goes to onActivityInfo; a non-zero errno, a null reply or a
 * stream error goes to onError. The view is read with ?. at every step, so a detached view
 * receives nothing.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.model.api.ActivityApi
import com.app.sportydy.view.home.ActivityInfoView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class ActivityPresenter : BasePresenter<ActivityApi, ActivityInfoView>() {

    fun loadActivities(page: Int, pageSize: Int) {
        subscribe(model?.fetchActivities(page,pageSize), object : RxObserver<ActivityInfoData>() {
            override fun onNext(t: ActivityInfoData?) {
                super.onNext(t)
                if (t != null) {
                    // errno 0 marks success; any other value, for example 1, sends the server's
                    // errmsg instead.
                    if (t.errno == 0) {
                        view?.onActivityInfo(t)
                    } else {
                        view?.onError(t.errmsg)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                val errorMessage = e?.message
                // A throwable without a message produces no callback at all, so the view hears
                // nothing about that failure.
                if (errorMessage != null) {
                    view?.onError(errorMessage)
                }
            }
        })
    }
}
