/*
 * Fragment counterpart of SportBaseActivity. It adds a blocking loading dialog and LoadSir page
 * states over getLoadTarget, and the retry button reruns loadData. The dialog is created only in
 * onCreateView, so showLoading and hideLoading do nothing before the view is built. Page states
 * switch between LoadingCallback and SuccessCallback.
 */
package com.app.sportydy.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.sportydy.base.callback.LoadingCallback
import com.app.sportydy.custom.view.LoadingDialog
import com.miteria.common.baseUI.BaseMVPFragment
import com.miteria.common.baseUI.BaseModel
import com.miteria.common.baseUI.BasePresenter
import com.miteria.common.baseUI.BaseView
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class SportBaseFragment<M : BaseModel<*>, V : BaseView, P : BasePresenter<M, V>> :
    BaseMVPFragment<M, V, P>(), BaseView{
    /**
     * 构建LoadService来管理根布局
     */
    @get:JvmName("loadServiceLazy")
    private val loadService by lazy {
        // Lazy registration calls getLoadTarget() once, on first access. The retry button reruns
        // loadData().
        LoadSir.getDefault().register(
            getLoadTarget()
        ) {
            //重新加载逻辑
            retryLoad()
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun getLoadService(): LoadService<Any>? {
        return loadService
    }

    fun retryLoad() {
        loadData()
    }

    abstract fun getLoadTarget(): Any?

    private var loadingDialog: LoadingDialog? = null

    /**
     * Blocking dialog over the whole screen, unlike showPageLoading, which swaps only the
     * registered target.
     */
    override fun showLoading() {
        loadingDialog?.show()
    }

    /**
     * Switches the registered target to its loading state; showSuccess puts the real content back.
     */
    open fun showPageLoading() {
        getLoadService()?.showCallback(LoadingCallback::class.java)
    }

    fun showLoading3() = showPageLoading()

    open fun showSuccess() {
        getLoadService()?.showCallback(SuccessCallback::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // context!! requires the fragment to be attached. A new dialog is made each time the view
        // is recreated.
        loadingDialog = LoadingDialog(context!!)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
