/*
 * Sends the given version number to VersionApi and passes the reply to an AppVersionView. A reply
 * with errno == 0 goes to onVersionCheck, other codes pass errmsg to onError, and a null reply
 * gives a fixed network-error text.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.home.bean.VersionCheckData
import com.app.sportydy.model.api.VersionApi
import com.app.sportydy.view.home.AppVersionView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class VersionPresenter : BasePresenter<VersionApi, AppVersionView>() {


    fun checkVersion(versionNo: String) {
        subscribe(model?.fetchVersionInfo(versionNo),
            object : RxObserver<VersionCheckData?>() {
                override fun onNext(t: VersionCheckData?) {
                    super.onNext(t)
                    if (t != null) {
                        if (t.errno == 0) {
                            view?.onVersionCheck(t)
                        } else {
                            view?.onError(t.errmsg)
                        }
                    } else {
                        view?.onError("网络错误")
                    }
                }

                // Only errors with a non-null message are forwarded; all others stop at the base
                // handler.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    if (e != null) {
                        if (e.message != null) {
                            view?.onError(e.message!!)
                        }
                    }
                }
            })
    }

}
