/*
 * Sends the app version string to VersionCheckApi and reports the reply to VersionCheckView. errno
 * 0 passes the whole VersionCheckData to onVersionCheck; other errno values forward errmsg, and a
 * null reply gets a fixed fallback message.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.home.bean.VersionCheckData
import com.app.sportydy.model.api.VersionCheckApi
import com.app.sportydy.view.home.VersionCheckView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class VersionCheckPresenter : BasePresenter<VersionCheckApi, VersionCheckView>() {

    fun checkVersion(versionNo: String) {
        // versionNo is passed through unchanged, and the request runs through subscribeWithLoad.
        subscribeWithLoad(model?.fetchVersionCheck(versionNo), object : RxObserver<VersionCheckData>() {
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

            override fun onError(e: Throwable?) {
                super.onError(e)
                val errorMessage = e?.message
                // Only throwables carrying a message are reported; others leave the view without
                // any callback.
                if (errorMessage != null) {
                    view?.onError(errorMessage)
                }
            }
        })
    }
}
