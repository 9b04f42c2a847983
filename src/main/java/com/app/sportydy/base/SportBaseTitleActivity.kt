/*
 * Activity base that wraps each screen in a shared title-bar frame. getLayoutId names
 * activity_sport_base as that frame. After super.onCreate, the subclass's getContentLayoutId
 * layout is inflated into its container. setupViews and setupListeners run after that, and the
 * back icon finishes the activity.
 */
package com.app.sportydy.base

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.miteria.common.baseUI.BaseModel
import com.miteria.common.baseUI.BasePresenter
import com.miteria.common.baseUI.BaseView

abstract class SportBaseTitleActivity<M : BaseModel<*>, V : BaseView, P : BasePresenter<M, V>> :
    SportBaseActivity<M, V, P>(), BaseView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 加载容器布局
        val subContainer = findViewById<FrameLayout>(R.id.container)
        // Inflation must come before setupViews so subclasses can find their own views.
        layoutInflater.inflate(getContentLayoutId(), subContainer)

        // 初始化视图和监听
        setupViews()
        setupListeners()

        // 设置返回按钮点击事件
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener {
            finish()
        }
    }
    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }

    fun setTitleText(title: String){
        // Writes into the frame's tv_title, so it works only after onCreate has run.
        findViewById<TextView>(R.id.tv_title).text = title
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sport_base
    }

    override fun initView() {

    }

    override fun initData() {

    }

    abstract fun setupViews()

    abstract fun setupListeners()
    abstract fun getContentLayoutId(): Int

    fun getLayoutId2(): Int = getContentLayoutId()
}
