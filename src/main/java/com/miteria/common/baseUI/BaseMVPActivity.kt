/*
 * Gives an activity a presenter wired to a model, to the activity as its view and to the
 * application context before the base setup runs, and destroys that presenter with the activity.
 */
package com.miteria.common.baseUI

import android.os.Bundle

import com.miteria.common.utils.TUtils

/**
 * Activities follow MVP-pattern should extend this abstract class.
 */
abstract class BaseMVPActivity<M : BaseModel<*>, V : BaseView, P : BasePresenter<M, V>> : BaseActivity(), BaseView {

    /**
     * Presenter of this activity.
     */
    @get:JvmName("presenterValue")
    protected var presenter: P? = null
        private set

    /**
     * Another read-only name for the same presenter field, as is getPresenter.
     */
    protected val mPresenter: P?
        get() = presenter

    /**
     * Model of this activity.
     */
    private var model: M? = null

    /**
     * View, usually the activity itself.
     */
    private var view: V? = null

    protected fun getPresenter(): P? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        model = TUtils.getT(this, 0)
        view = this as V
        presenter = TUtils.getT(this, 2)

        presenter?.apply {
            attach(model, view)
            attachContext(applicationContext)
        }


        // Runs after attaching because BaseActivity.onCreate calls initView and initData, which
        // can then reach a ready presenter.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

}
