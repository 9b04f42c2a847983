/*
 * Shows delivery tracking for an order. initData passes the orderId extra to the presenter's
 * queryExpress. The presenter answers through onExpressInfo, which fills the courier and waybill
 * labels, wires the copy button and replaces the adapter's list. The adapter is created with the
 * activity, so initView attaches the same instance that onExpressInfo later refills.
 */
package com.app.sportydy.function.order.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.adapter.ExpressInfoAdapter
import com.app.sportydy.function.home.bean.ExpressInfoData
import com.app.sportydy.order.model.ExpressModel
import com.app.sportydy.order.presenter.ExpressInfoPresenter
import com.app.sportydy.view.order.ExpressView
import com.app.sportydy.utils.ClipboardUtils
import com.app.sportydy.utils.ToastUtils

class ExpressInfoActivity : SportBaseActivity<ExpressModel, ExpressView, ExpressInfoPresenter>(), ExpressView {

    private val adapter = ExpressInfoAdapter()

    override fun getLoadTarget(): Any? = null

    override fun onExpressInfo(t: ExpressInfoData) {
        findViewById<TextView>(R.id.tv_express_name).text = "快递公司：${t.data.companyName}"
        findViewById<TextView>(R.id.tv_express_no).text = "运单号：${t.data.shipperCode}"
        // The listener is reset on each result and copies the same shipperCode that the waybill
        // label shows.
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            ClipboardUtils.copyToClipboard(t.data.shipperCode)
            ToastUtils.showFormat("已复制快递号到剪切板！")
        }
        // setNewInstance swaps in the result's list of tracking entries rather than adding to the
        // old one.
        adapter.setNewInstance(t.data.data)
    }

    override fun getLayoutId(): Int = R.layout.activity_express_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = immersionBar
        b?.statusBarColor(R.color.white)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun initData() {
        val orderId = intent.getStringExtra("orderId")
        mPresenter?.queryExpress(orderId.toString())
    }

    override fun initView() {
        val express_recycler = findViewById<RecyclerView>(R.id.express_recycler)
        express_recycler.adapter = adapter
    }
}
