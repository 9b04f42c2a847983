/*
 * Base MVP activity that adds a blocking loading dialog, LoadSir page states over the subclass's
 * getLoadTarget, an ImmersionBar handle and keyboard hiding. The LoadSir retry button reruns
 * initData. onCreate builds the dialog and bar and records the activity in ActivityStack.
 * onDestroy dismisses the dialog, destroys the presenter and removes the activity from
 * ActivityStack.
 */
package com.app.sportydy.base

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.app.sportydy.base.callback.ErrorCallback
import com.app.sportydy.base.callback.LoadingCallback
import com.app.sportydy.custom.view.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.miteria.common.baseUI.BaseMVPActivity
import com.miteria.common.baseUI.BaseModel
import com.miteria.common.baseUI.BasePresenter
import com.miteria.common.baseUI.BaseView
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class SportBaseActivity<M : BaseModel<*>, V : BaseView, P : BasePresenter<M, V>> :
    BaseMVPActivity<M, V, P>(), BaseView {
    /**
     * The same ImmersionBar is reachable as a property, as mImmersionBar and through
     * getImmersionBar(); the JvmName keeps the property getter from clashing with
     * getImmersionBar() on the JVM.
     */
    @get:JvmName("immersionBarValue")
    var immersionBar: ImmersionBar? = null
        private set
    val mImmersionBar: ImmersionBar? get() = immersionBar
    fun getImmersionBar(): ImmersionBar? = immersionBar

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so no particular focused view is needed to close the
        // keyboard.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(
                this.window.decorView
                    .applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * 构建LoadService来管理根布局
     */
    @get:JvmName("loadServiceLazy")
    private val loadService by lazy {
        // Registered lazily, so getLoadTarget() is called once, on the first getLoadService()
        // call, and later calls return the same service.
        LoadSir.getDefault().register(
            getLoadTarget()
        ) {
            //重新加载逻辑
            retryLoad()
        }
    }

    fun getLoadService(): LoadService<Any>? {
        return loadService
    }

    /**
     * Invoked by the LoadSir retry callback, so a failed page reloads by running initData again.
     */
    fun retryLoad() {
        initData()
    }

    abstract fun getLoadTarget(): Any?

    override fun finish() {
        // Hides the keyboard while the window is still attached, before the activity closes.
        hideKeyboard()
        super.finish()
    }

    private var loadingDialog: LoadingDialog? = null

    override fun showLoading() {
        loadingDialog?.show()
    }

    open fun showPageLoading() {
        getLoadService()?.showCallback(LoadingCallback::class.java)
    }

    fun showLoading2() = showPageLoading()

    open fun showError() {
        getLoadService()?.showCallback(ErrorCallback::class.java)
    }

    open fun showSuccess() {
        getLoadService()?.showCallback(SuccessCallback::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // Created before super.onCreate so that showLoading has a dialog even if it is reached
        // during the base class's creation.
        loadingDialog = LoadingDialog(this)
        super.onCreate(savedInstanceState)
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        immersionBar = ImmersionBar.with(this)
        // Paired with the pop in onDestroy.
        ActivityStack.instance.push(this)
    }


    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        loadingDialog?.dismiss()
        super.onDestroy()
        hideKeyboard()
        getPresenter()?.destroy()
        ActivityStack.instance.pop(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
