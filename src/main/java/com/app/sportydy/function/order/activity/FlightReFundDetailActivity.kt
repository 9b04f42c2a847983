/*
 * Shows the detail of one flight refund, fetched by order id. initData shows a loading state,
 * reads the "orderId" extra and asks the presenter to load it. The presenter answers through
 * onRefundDetail or onError from the RefundDetailView interface. onRefundDetail ends the loading
 * state with showSuccess, fills the amount, route, passenger and reason fields, picks the status
 * icon and texts from refundStatus, and appends timeline rows through addProgressStep.
 * getLoadTarget hands the base class the refund_content frame.
 */
package com.app.sportydy.function.order.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.order.bean.RefundDetailData
import com.app.sportydy.order.model.RefundDetailModel
import com.app.sportydy.order.presenter.RefundDetailPresenter
import com.app.sportydy.view.order.RefundDetailView
import com.app.sportydy.utils.ToastUtils

class FlightReFundDetailActivity :
    SportBaseActivity<RefundDetailModel, RefundDetailView, RefundDetailPresenter>(),
    RefundDetailView {

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return 2131492916
    }

    override fun initData() {
        showLoading2()
        val intent = intent
        // getStringExtra gives null when the extra is missing, and that null is passed to the
        // presenter unchanged.
        val orderId = intent.getStringExtra("orderId")
        presenter?.loadRefundDetail(orderId)
    }

    override fun onRefundDetail(t: RefundDetailData) {
        showSuccess()
        findViewById<TextView>(R.id.tv_refund_amount).text = "¥${t.result.refundAmount}"
        findViewById<TextView>(R.id.tv_order_price).text = "¥${t.result.orderAmount}"
        findViewById<TextView>(R.id.tv_charge_amount).text = "¥${t.result.chargeAmount}"
        // Joins passenger names with " ," after every name except the last. For example, ["A",
        // "B", "C"] becomes "A ,B ,C" and a single name stays as is. An empty list gives "", which
        // the status text and tv_refund_name then show.
        var passengers = ""
        for (i in 0 until t.result.passengerName.size) {
            if (i != t.result.passengerName.size - 1) {
                passengers = passengers + t.result.passengerName[i] + " ,"
            } else {
                passengers = passengers + t.result.passengerName[i]
            }
        }
        // 10: processing, 30: refunded, 40: failed; any other status is shown as processing
        when (t.result.refundStatus) {
            10 -> {
                findViewById<ImageView>(R.id.iv_return_status)
                    .setImageResource(2131624067)
                findViewById<TextView>(R.id.tv_return_status).text = "退票处理中"
                findViewById<TextView>(R.id.tv_change_info).text = "乘机人 ${passengers}的机票退票处理中"
            }
            30 -> {
                findViewById<ImageView>(R.id.iv_return_status)
                    .setImageResource(2131624066)
                findViewById<TextView>(R.id.tv_return_status).text = "退票成功"
                findViewById<TextView>(R.id.tv_change_info).text = "乘机人 ${passengers}的机票退票成功"
            }
            40 -> {
                findViewById<ImageView>(R.id.iv_return_status)
                    .setImageResource(2131624065)
                findViewById<TextView>(R.id.tv_return_status).text = "退票失败"
                findViewById<TextView>(R.id.tv_change_info).text = "乘机人 ${passengers}的机票退票失败"
            }
            else -> {
                findViewById<ImageView>(R.id.iv_return_status)
                    .setImageResource(2131624067)
                findViewById<TextView>(R.id.tv_return_status).text = "退票处理中"
                findViewById<TextView>(R.id.tv_change_info).text = "乘机人 ${passengers}的机票退票处理中"
            }
        }
        // The timeline always starts with the application step. Rows are appended to
        // progress_layout, so each call of onRefundDetail adds rows after those already there.
        addProgressStep("1", "提交申请", t.result.applyTime)
        // A second step appears only when refundTime is non-empty. It reuses the status-30 text
        // for status 30 and the status-40 text for every other status, including 10 and unknown
        // ones.
        if (!TextUtils.isEmpty(t.result.refundTime)) {
            if (t.result.refundStatus == 30) {
                addProgressStep("2", "退票成功", t.result.refundTime)
            } else {
                addProgressStep("2", "退票失败", t.result.refundTime)
            }
        }
        findViewById<TextView>(R.id.tv_refund_city).text = "${t.result.depName}-${t.result.arrName}"
        findViewById<TextView>(R.id.tv_refund_name).text = passengers
        findViewById<TextView>(R.id.tv_refund_reason).text = t.result.refundReason
    }

    /**
     * Inflating with a null parent means the row root's XML layout attributes are not applied, so
     * the LinearLayout supplies default ones when addView appends the row at the bottom.
     */
    fun addProgressStep(number: String, info: String, time: String) {
        val view = View.inflate(
            baseContext,
            2131493037, null
        )
        val tv_number = view.findViewById<TextView>(R.id.tv_number)
        val tv_info = view.findViewById<TextView>(R.id.tv_info)
        val tv_time = view.findViewById<TextView>(R.id.tv_time)
        tv_number.text = number
        tv_info.text = info
        tv_time.text = time
        findViewById<LinearLayout>(R.id.progress_layout).addView(view)
    }

    override fun getLoadTarget(): Any? {
        return findViewById<FrameLayout>(R.id.refund_content)
    }

    /**
     * The error text is shown as a toast before the screen switches to its error state. No retry
     * is started here.
     */
    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)
            ?.init()
    }
}
