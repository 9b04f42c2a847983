package com.miteria.common.baseUI

import android.os.Bundle
import com.miteria.common.utils.TUtils

/**
 * Fragments that follow MVP extend this class; the model and presenter are made and joined as
 * BaseMVPActivity does.
 */
abstract class BaseMVPFragment<M : BaseModel<*>, V : BaseView, P : BasePresenter<M, V>> : BaseFragment(), BaseView {

    private var model: M? = null

    @get:JvmName("presenterValue")
    protected var presenter: P? = null
        private set

    protected val mPresenter: P?
        get() = presenter

    protected fun getPresenter(): P? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        model = TUtils.getT(this, 0)
        presenter = TUtils.getT(this, 2)
        @Suppress("UNCHECKED_CAST")
        presenter?.apply {
            attach(model, this@BaseMVPFragment as V)
            attachContext(context)
        }
        super.onCreate(savedInstanceState)
    }

    /** Loads through initData unless the fragment loads here itself. */
    override fun loadData() {
        initData()
    }

    open fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }
}
