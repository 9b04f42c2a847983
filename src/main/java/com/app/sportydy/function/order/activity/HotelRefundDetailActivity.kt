/*
 * Lets the user cancel a hotel order with a chosen reason. initView fills reasonDatas from the
 * reason_arry string array, shows the reasons as wrapping chips, and keeps selectedReason in step
 * with the tapped chip. initData copies the order's intent extras into fields and shows the hotel
 * name and price. The cancel button runs submitCancel, which stops with a toast until a reason is
 * chosen and then sends confirmId, orderNo, reason and directions to the presenter. On a result
 * the screen posts a HotelStatusEvent and closes.
 */
package com.app.sportydy.function.order.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.order.adapter.RefundReasonAdapter
import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.app.sportydy.function.order.bean.HotelStatusEvent
import com.app.sportydy.function.order.bean.ReasonData
import com.app.sportydy.order.model.HotelCancelModel
import com.app.sportydy.order.presenter.HotelOrderCancelPresenter
import com.app.sportydy.view.order.HotelCancelView
import com.app.sportydy.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.FlexboxLayoutManager
import org.greenrobot.eventbus.EventBus

class HotelRefundDetailActivity :
    SportBaseActivity<HotelCancelModel, HotelCancelView, HotelOrderCancelPresenter>(),
    HotelCancelView, View.OnClickListener {
    private var hotelName: String? = null
    private var orderId: String? = null
    private var orderPrice: String? = null
    private var confirmId: String? = null
    var selectedReason: String? = null
    /**
     * Holds the ReasonData objects the adapter shows. The click handler edits their isChoose flags
     * in place and then refreshes the adapter, so these objects and the chips stay in step.
     */
    var reasonDatas = ArrayList<ReasonData>()

    override fun initView() {
        findViewById<ImageView>(R.id.refund_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_order)?.setOnClickListener(this)

        initReasons()

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setJustifyContent(0)
        findViewById<RecyclerView>(R.id.label_list).layoutManager = flexboxLayoutManager

        val adapter = RefundReasonAdapter()
        findViewById<RecyclerView>(R.id.label_list).adapter = adapter
        adapter.setNewInstance(reasonDatas)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clears every flag before setting the tapped one, so at most one reason is
                // chosen. Tapping the same chip again keeps it chosen.
                for (data: ReasonData in reasonDatas) {
                    data.isChoose = false
                }
                val reason = reasonDatas[position]
                reason.isChoose = true
                selectedReason = reason.reason
                // The explanation field is shown only for the reason equal to the literal "其他".
                // Picking another reason hides it but keeps any text already typed.
                findViewById<EditText>(R.id.et_explain_content).visibility =
                    if (selectedReason == "其他") View.VISIBLE else View.GONE
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun initReasons() {
        resources.getStringArray(R.array.reason_arry)?.let {
            it.forEach {
                val reason = ReasonData(it)
                reasonDatas.add(reason)
            }
        }
    }

    override fun getLayoutId(): Int {
        return 2131492922
    }

    override fun initData() {
        hotelName = intent.getStringExtra("hotel_name")
        orderId = intent.getStringExtra("order_id")
        orderPrice = intent.getStringExtra("order_price")
        confirmId = intent.getStringExtra("confirmId")

        findViewById<TextView>(R.id.refund_title)?.text = hotelName
        findViewById<TextView>(R.id.tv_online_price)?.text = orderPrice
    }

    private fun submitCancel() {
        // selectedReason is null before the first tap, so submitting without a choice only shows a
        // toast and sends nothing.
        if (selectedReason.isNullOrEmpty()) {
            ToastUtils.showFormat("请选择取消原因！")
            return
        }

        // The text is read even when the field is hidden, so text typed under an earlier reason is
        // still sent. trim turns blank input into "".
        val directions = findViewById<EditText>(R.id.et_explain_content).text.toString().trim()
        val params: HashMap<String, String> = HashMap<String, String>().apply {
            // Null extras are left out of the map rather than sent as empty values. directions is
            // always included, possibly empty.
            confirmId?.let { put("confirmId", it) }
            orderId?.let { put("orderNo", it) }
            selectedReason?.let { put("reason", it) }
            put("directions", directions)
        }

        presenter?.cancelHotelOrder(params)
    }

    override fun onHotelCancelResult(t: HotelOrderCancelResponse) {
        // Any EventBus subscriber for HotelStatusEvent is notified before the screen closes. The
        // response content is not read.
        EventBus.getDefault().post(HotelStatusEvent())
        finish()
    }


    override fun getLoadTarget(): Any? {
        return null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_order -> {
                submitCancel()
            }
            R.id.refund_back -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()
    }
}
