/*
 * Shows one shop order. It reads an order id from the launching intent and asks the presenter for
 * the order detail. The onShopOrderDetail callback then fills in the address, prices, goods list,
 * invoice row, status icon and logistics button, and builds a row of action buttons from the
 * order's handleOption flags. The last loaded detail is kept in data, and click handlers read it
 * later, so they see whatever the most recent refresh delivered. Cancel, delete and confirm go
 * back through the presenter, whose result callbacks post OrderStatusEvent; this activity
 * subscribes to that event and to InvoiceStatusEvent, and each one reloads the order. A
 * CountDownTimer, used for one status, reloads the order when it runs out and is cancelled in
 * onDestroy.
 */
package com.app.sportydy.function.order.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseTitleActivity
import com.app.sportydy.function.invoice.activity.WriteInvoiceActivity
import com.app.sportydy.function.order.adapter.ItemInShopOrderDetailAdapter
import com.app.sportydy.function.order.bean.InvoiceStatusEvent
import com.app.sportydy.function.order.bean.OrderStatusEvent
import com.app.sportydy.function.shopping.activity.ShopPayActivity
import com.app.sportydy.function.shopping.adapter.ExpandedLinearLayoutManager
import com.app.sportydy.function.shopping.bean.OrderDetailResponce
import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.order.model.ShopOrderModel
import com.app.sportydy.order.presenter.OrderOperationPresenter
import com.app.sportydy.view.order.ShopOrderDetailView
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.app.sportydy.utils.startProductActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopOrderDetailActivity :
    SportBaseTitleActivity<ShopOrderModel, ShopOrderDetailView, OrderOperationPresenter>(),
    ShopOrderDetailView {

    override fun getContentLayoutId(): Int {
        return 2131492935
    }

    /**
     * Single adapter instance for the goods list. setNewInstance replaces its items on each load,
     * and item clicks read from it by position.
     */
    private val goodsAdapter = ItemInShopOrderDetailAdapter()
    /**
     * Set from the "orderId" int extra in setupListeners and onNewIntent; a missing extra gives 0.
     * Its string form is what is sent to the presenter and put into every action request.
     */
    private var orderId: Int? = null
    /**
     * Latest order detail, assigned at the start of bindOrderDetail. It stays uninitialized until
     * the first successful load, and the refund, invoice and call handlers read it when they are
     * clicked.
     */
    private lateinit var data: OrderDetailResponce.OrderDetailData
    /**
     * At most one timer runs: startCountdown cancels the old one before replacing it, and
     * non-countdown statuses and onDestroy also cancel it.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Shows the loading state and requests the detail; the answer arrives in onShopOrderDetail or
     * onError. Called on first setup, on a new intent, on timer expiry and from both event
     * subscribers.
     */
    private fun refreshOrder() {
        showLoading2()
        presenter?.loadOrderDetail(orderId.toString())
    }


    /**
     * Picks the status image and its size for a numeric status code. The cast assumes the image's
     * parent is a RelativeLayout. Statuses 503 and 504 also reveal buttons_layout. This works
     * because bindOrderDetail hides that layout first and onShopOrderDetail calls this method
     * after it, so every other status leaves it hidden.
     */
    private fun updateStatusIcon(status: Int) {
        val iconRes: Int
        val params = findViewById<ImageView>(R.id.iv_order_status)
            .layoutParams as RelativeLayout.LayoutParams
        when (status) {
            401,
            402 -> {
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
                iconRes = 2131624087
            }
            501,
            502 -> {
                iconRes = 2131624086
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
            }
            503 -> {
                iconRes = 2131624090
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
                val buttonsLayout = findViewById<ConstraintLayout>(R.id.buttons_layout)
                buttonsLayout.setVisibility(View.VISIBLE)
            }
            504 -> {
                iconRes = 2131624089
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
                val buttonsLayout = findViewById<ConstraintLayout>(R.id.buttons_layout)
                buttonsLayout.setVisibility(View.VISIBLE)
            }
            // Status 101 is the only case with separate height and width dimensions; every other
            // branch uses the same square size.
            101 -> {
                iconRes = 2131624093
                params.height = resources.getDimensionPixelSize(2131165637)
                params.width = resources.getDimensionPixelSize(2131165669)
            }
            301,
            303 -> {
                iconRes = 2131624092
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
            }
            // Statuses 302 and 203 share the same image.
            302 -> {
                iconRes = 2131624091
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
            }
            201 -> {
                iconRes = 2131624088
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
            }
            203 -> {
                iconRes = 2131624091
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
            }
            else -> {
                // Any code not listed falls back to a default image at the square size.
                iconRes = 2131624083
                params.height = resources.getDimensionPixelSize(2131165656)
                params.width = resources.getDimensionPixelSize(2131165656)
            }
        }
        // Calling setLayoutParams after changing the width and height is what makes the view lay
        // out again with the new size.
        findViewById<ImageView>(R.id.iv_order_status).setImageResource(iconRes)
        findViewById<ImageView>(R.id.iv_order_status).setLayoutParams(params)
    }

    // 参数为剩余秒数
    private fun startCountdown(millis: Long) {
        // Zero or negative input starts nothing, and any running timer and the label are left as
        // they were.
        if (millis > 0) {
            countdownTimer?.cancel()
            // Seconds are scaled to milliseconds, with a one-second tick. When millisUntilFinished
            // is 3725000, integer division gives 3725 seconds, shown as 1 hour, 2 minutes and 5
            // seconds, and the text reads 剩余01小时02分05秒关闭.
            countdownTimer = object : CountDownTimer(millis * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val totalSeconds = (millisUntilFinished / 1000).toInt()
                    val hours = totalSeconds / 3600
                    val minutes = (totalSeconds % 3600) / 60
                    val seconds = totalSeconds % 60
                    findViewById<TextView>(R.id.tv_order_conut_time).text =
                        "剩余${String.format(Locale.CHINA, "%02d小时%02d分%02d秒", hours, minutes, seconds)}关闭"
                }

                // On expiry the order is reloaded rather than changed locally, so the screen shows
                // whatever the server reports next.
                override fun onFinish() {
                    refreshOrder()
                }
            }
            countdownTimer?.start()
        }
    }


    /**
     * Fills the static parts of the page from one detail and stores it in data. It hides
     * buttons_layout first, so only updateStatusIcon can show it again.
     */
    private fun bindOrderDetail(detail: OrderDetailResponce.OrderDetailData) {
        data = detail
        val buttonsLayout = findViewById<ConstraintLayout>(R.id.buttons_layout)
        buttonsLayout.setVisibility(View.GONE)
        val orderInfo = detail.orderInfo
        findViewById<TextView>(R.id.tv_username).setText(orderInfo?.consignee)
        findViewById<TextView>(R.id.tv_phone).setText(orderInfo?.mobile)
        findViewById<TextView>(R.id.tv_address).setText(orderInfo?.address)
        findViewById<TextView>(R.id.tv_price).setText( "¥" + orderInfo?.goodsPrice)
        findViewById<TextView>(R.id.tv_pay_all).setText("¥" + orderInfo?.actualPrice)
        findViewById<TextView>(R.id.tv_price_mail).setText("¥" + orderInfo?.freightPrice)
        findViewById<TextView>(R.id.tv_order_status).setText(orderInfo?.orderStatusText)
        findViewById<TextView>(R.id.tv_orderid).setText(orderInfo?.orderSn)
        findViewById<TextView>(R.id.tv_order_time).setText(orderInfo?.addTime)
        // A null goods list leaves the adapter's previous items in place.
        detail.orderGoods?.let { goodsAdapter.setNewInstance(it) }

        // The invoice row appears only when isCreateInvoice is set. A missing invoice or status 0
        // shows 去开票 with the arrow. Status 10 shows 开票中, 20 shows 开票完成, and any other value shows
        // 开票关闭.
        if (detail.isCreateInvoice) {
            findViewById<RelativeLayout>(R.id.invoice_layout).setVisibility(View.VISIBLE)
            if (detail.invoice == null || detail.invoice!!.invoiceStatus==0) {
                findViewById<TextView>(R.id.tv_invoice_status).setText("去开票")
                val arrowView = findViewById<ImageView>(R.id.iv_invoice_arrow)
                arrowView.setVisibility(View.VISIBLE)
                val rl = findViewById<RelativeLayout>(R.id.invoice_layout)
                // Both invoice listeners read the order id from data at click time, so a later
                // refresh changes what is sent; invoiceSource is 1 in both.
                rl.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val builder = newIntentBuilder(
                            this@ShopOrderDetailActivity,
                            WriteInvoiceActivity::class.java
                        )
                        builder.putExtra("orderId", data.orderInfo?.id)
                        builder.putExtra("invoiceSource", 1)
                        builder.start()
                    }
                })
            }else{
                if(detail.invoice!!.invoiceStatus==10)
                {
                    findViewById<TextView>(R.id.tv_invoice_status).setText("开票中")
                }else if(detail.invoice!!.invoiceStatus==20)
                {
                    findViewById<TextView>(R.id.tv_invoice_status).setText("开票完成")
                }else
                {
                    findViewById<TextView>(R.id.tv_invoice_status).setText("开票关闭")
                }

                val rl = findViewById<RelativeLayout>(R.id.invoice_layout)
                rl.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val builder = newIntentBuilder(
                            this@ShopOrderDetailActivity,
                            WriteInvoiceActivity::class.java
                        )
                        builder.putExtra("orderId", data.orderInfo?.id)
                        builder.putExtra("invoiceSource", 1)
                        // Unlike the order id, the invoice passed here is the one captured from
                        // this call's detail.
                        builder.putExtra("invoiceInfo", detail.invoice)
                        builder.start()
                    }
                })
            }
        } else {
            findViewById<RelativeLayout>(R.id.invoice_layout).setVisibility(View.GONE)
        }
    }

    /**
     * The order of steps matters: bindOrderDetail runs before updateStatusIcon, so the hidden
     * buttons_layout can be shown again for 503 and 504. A null sourceOrderStatus skips both the
     * icon and the countdown handling.
     */
    override fun onShopOrderDetail(orderDetail: OrderDetailResponce) {

        showSuccess()
        orderDetail.data?.let { bindOrderDetail(it) }
        orderDetail.data?.sourceOrderStatus?.toInt()?.let {
            updateStatusIcon(it)
            // Only status 101 shows the countdown label, and its needPayRemaining is passed to
            // startCountdown as seconds. Any other status hides the label and cancels a running
            // timer, so that timer's onFinish cannot trigger a reload.
            if (it == 101) {
                findViewById<TextView>(R.id.tv_order_conut_time).setVisibility(View.VISIBLE)
                val countdown = orderDetail.data!!.needPayRemaining!!
                startCountdown(countdown.toLong())
            }else{
                findViewById<TextView>(R.id.tv_order_conut_time).setVisibility(View.GONE)
                countdownTimer?.cancel()
            }
        }
        // The logistics button depends only on a non-empty expNo. Its click passes the order id
        // from this response, not from data.
        if (TextUtils.isEmpty(orderDetail.data?.orderInfo?.expNo)) {
            findViewById<TextView>(R.id.bt_logistics_details).setVisibility(View.GONE)
        }else{
            findViewById<TextView>(R.id.bt_logistics_details).setVisibility(View.VISIBLE)
            val tv=findViewById<TextView>(R.id.bt_logistics_details)
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val builder = newIntentBuilder(
                        this@ShopOrderDetailActivity,
                        ExpressInfoActivity::class.java
                    )
                    builder.putExtra("orderId",orderDetail.data?.orderInfo?.id)
                    builder.start()
                }
            })

        }

        // Clearing the container first keeps repeated refreshes from stacking duplicate buttons.
        val layout = findViewById<LinearLayout>(R.id.options_layout)
        layout.removeAllViews()
        val handleOption = orderDetail.data?.orderInfo?.handleOption
        // The container is shown when at least one of the five flags is set.
        if (handleOption!!.isCancel ||
            handleOption.isDelete ||
            handleOption.isPay ||
            handleOption.isConfirm ||
            handleOption.isRefund
        ) {
            findViewById<LinearLayout>(R.id.options_layout).setVisibility(View.VISIBLE)
        }else{
            findViewById<LinearLayout>(R.id.options_layout).setVisibility(View.GONE)
        }

        // Buttons are added in a fixed order (cancel, delete, confirm, pay, refund), whatever
        // order the flags arrive in. The label string is what addOperationButton switches on.
        if (handleOption.isCancel)
        {
            addOperationButton("取消订单",findViewById<LinearLayout>(R.id.options_layout))
        }

        if (handleOption.isDelete)
        {
            addOperationButton("删除订单",findViewById<LinearLayout>(R.id.options_layout))
        }

        if (handleOption.isConfirm)
        {
            addOperationButton("确认完成",findViewById<LinearLayout>(R.id.options_layout))
        }

        if (handleOption.isPay)
        {
            addOperationButton("去支付",findViewById<LinearLayout>(R.id.options_layout))
        }

        if (handleOption.isRefund)
        {
            addOperationButton("申请退款",findViewById<LinearLayout>(R.id.options_layout))
        }
    }

    /**
     * Posts the status event so subscribers reload, then closes this screen.
     */
    override fun onShopSimpleResult(simpleResponce: SimpleResponce) {
        EventBus.getDefault().post( OrderStatusEvent())
        finish()
    }

    /**
     * Request codes 10001 and 10002 match the two requestPermission calls in setupViews. The first
     * dials the customer service number and the second the brand number, both read from data.
     */
    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        when (requestCode) {
            10001 -> CommonUtils.callPhone((if (data != null) data.orderInfo?.customerServiceTel else null).toString())
            10002 -> CommonUtils.callPhone((if (data != null) data.orderInfo?.brandTel else null).toString())
        }
    }

    /**
     * Hands base_layout to the base class through this hook.
     */
    override fun getLoadTarget(): Any? {
        return findViewById<RelativeLayout>(R.id.base_layout)
    }

    /**
     * Delete and update results only broadcast the status event. Unlike onShopSimpleResult, the
     * screen stays open, and its own subscriber reloads the order.
     */
    override fun onShopDelete(simpleResponce: SimpleResponce) {
        EventBus.getDefault().post(OrderStatusEvent())
    }
    override fun onShopUpdate(simpleResponce: SimpleResponce) {
        EventBus.getDefault().post(OrderStatusEvent())
    }

    /**
     * Runs the first load. The order id must be read from the intent before refreshOrder, which
     * sends it.
     */
    override fun setupListeners() {

        setTitleText("订单详情")
        orderId= intent.getIntExtra("orderId",0)
        refreshOrder()
    }

    /**
     * Wires the goods list and the click handlers that do not depend on the order. The
     * order-dependent handlers are set later in bindOrderDetail and onShopOrderDetail.
     */
    override fun setupViews() {

        val orderList = findViewById<RecyclerView>(R.id.list_order)
        val layoutManager = ExpandedLinearLayoutManager(this)
        orderList.setLayoutManager(layoutManager)//滚动控件
        orderList.adapter = goodsAdapter
        findViewById<TextView>(R.id.bt_refund_details).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Nothing happens when the order has no refund. The refund screen gets the order
                // serial number under the key orderId, plus the goods and refund data.
                if (data.refund != null) {
                    newIntentBuilder(this@ShopOrderDetailActivity, ShopRefundDetailActivity::class.java)?.apply {
                        putArgument("orderId",data.orderInfo?.orderSn)
                    }?.apply {
                        putParcelableList("goodData", data.orderGoods)
                    }?.apply {
                        putArgument("refundData", data.refund)
                    }?.start()
                }
            }
        })
        goodsAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                    // Each goods item opens its product page by its detailType and id.
                    startProductActivity(
                        this@ShopOrderDetailActivity,
                        goodsAdapter.getItem(position).detailType,
                        goodsAdapter.getItem(position).id.toString()
                    )
                }
        })
        //拨打客服电话
        findViewById<TextView>(R.id.tv_tag_coupon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Both call buttons go through the CALL_PHONE permission request; the dialing
                // happens in onPermissionGranted under the matching request code.
                requestPermission(10001, "android.permission.CALL_PHONE")
            }
        })
        //拨打商家电话
        findViewById<TextView>(R.id.tv_tag_coupon_end).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requestPermission(10002, "android.permission.CALL_PHONE")
            }
        })

    }

    /**
     * Registers with EventBus so the two onEventMessage subscribers receive events; onDestroy
     * removes the registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()

        EventBus.getDefault().register(this)
    }

    /**
     * Cancelling the timer stops further ticks from writing to the label and keeps onFinish from
     * reloading after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shows the message as a toast and switches the page to its error state.
     */
    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showError()
    }

    /**
     * EventBus picks the subscriber by parameter type. This overload handles order status changes
     * and the last one handles invoice changes; both run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: OrderStatusEvent) {
        //收到订单状态变化
        refreshOrder()
    }


    /**
     * Reuses this instance for another order. The id is read from the new intent, not from
     * getIntent, and the page reloads.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        orderId= intent.getIntExtra("orderId",0)
        refreshOrder()
    }

    /**
     * Builds one action button for a label and appends it to parent. The request parameter is
     * built from orderId when the button is created. A label not listed below still adds the
     * inflated view, with no text or listener.
     */
    fun addOperationButton(name: String, parent: LinearLayout) {
        val operation = View.inflate(baseContext, 2131493067, null)
        val button = operation.findViewById<TextView>(R.id.after_operation)

        val orderParam = OrderParam(orderId.toString())

        when (name) {
            "取消订单" -> {
                button.setText(name)
                button.setTextColor(getResources().getColor(2131099714))
                button.setBackgroundResource(2131230837)
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Cancel and delete ask for confirmation first. Only the positive button
                        // calls the presenter; the negative button's listener does nothing, so the
                        // dialog just closes.
                        AlertDialog.Builder(this@ShopOrderDetailActivity)
                            .setTitle("确定取消该订单么?")
                            .setCancelable(true)
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                    presenter?.cancelOrder(orderParam)
                                }
                            })
                            .setNegativeButton("取消", CancelOrderDialogListener)
                            .show()
                    }
                })
            }

            "去支付" -> {
                button.setText(name)
                button.setTextColor(getResources().getColor(2131099703))
                button.setBackgroundResource(2131230827)
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The pay screen takes a list of order ids; here the list holds one entry,
                        // this order's id.
                        val orderIdList=ArrayList<String>()
                        orderIdList.add(orderId.toString())
                        newIntentBuilder(this@ShopOrderDetailActivity, ShopPayActivity::class.java)?.apply {
                            putExtra("orderIds",orderIdList)
                        }?.start()
                    }
                })
            }

            "删除订单" -> {
                button.setText(name)
                button.setTextColor(getResources().getColor(2131099714))
                button.setBackgroundResource(2131230837)
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        AlertDialog.Builder(this@ShopOrderDetailActivity)
                            .setTitle("确定删除该订单么?")
                            .setCancelable(true)
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                    presenter?.deleteOrder(orderParam)
                                }
                            })
                            .setNegativeButton("取消", DeleteOrderDialogListener)
                            .show()
                    }
                })
            }

            "申请退款" -> {
                button.setText(name)
                button.setTextColor(getResources().getColor(2131099714))
                button.setBackgroundResource(2131230837)
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The refund screen gets the order id as a string, the goods and the
                        // actual price, all read at click time.
                        newIntentBuilder(this@ShopOrderDetailActivity, ApplyShopRefundActivity::class.java)?.apply {
                            putExtra("orderId",orderId.toString())
                        }?.apply {
                            putParcelableList("goodData", data.orderGoods)
                        }?.apply {
                            putExtra("orderAmount",data.orderInfo!!.actualPrice!!)
                        }?.start()
                    }
                })
            }

            "确认完成" -> {
                button.setText(name)
                button.setTextColor(getResources().getColor(2131099703))
                button.setBackgroundResource(2131230827)
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Confirming sends the request at once, without a dialog.
                        presenter?.confirmReceipt(orderParam)
                    }
                })
            }
        }
        parent.addView(operation)
    }

    /**
     * Shared no-op listeners for the negative buttons; the click still closes the dialog.
     */
    private object CancelOrderDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    private object DeleteOrderDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    /**
     * Exposes the same adapter instance that is bound to the goods list.
     */
    fun getGoodsAdapter(): ItemInShopOrderDetailAdapter {
        return goodsAdapter
    }

    fun getOrderId(): Int? {
        return orderId
    }

    /**
     * Reloads on invoice changes, so the invoice row's label and click target follow the new
     * invoice state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: InvoiceStatusEvent) {
        refreshOrder()
    }
}
