/*
 * Shows the payment screen for one or more shop orders whose ids arrive in the launching intent,
 * and lets the user pay by Alipay, WeChat or wallet through PaymentManager. setupViews registers
 * with EventBus and wires the clicks, and setupListeners reads the ids and asks the presenter for
 * the account and the order payment info. The two callbacks fill balance, totalPrice, orderSns and
 * the goods list, which the pay button and requestPayment read later. A PayStatusEvent received on
 * the main thread, including the one the back-press dialog posts, ends the screen by opening order
 * detail or the order list.
 */
package com.app.sportydy.function.shopping.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseTitleActivity
import com.app.sportydy.custom.view.password.PasswordEditText
import com.app.sportydy.custom.view.password.PayPasswordView
import com.app.sportydy.function.home.activity.SetPasswordActivity
import com.app.sportydy.function.order.activity.MyOrderActivity
import com.app.sportydy.function.order.activity.ShopOrderDetailActivity
import com.app.sportydy.function.shopping.adapter.ShopPayAdapter
import com.app.sportydy.function.shopping.bean.OrderPayInfoData
import com.app.sportydy.function.shopping.mvp.model.OrderPayModel
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.app.sportydy.shopping.presenter.OrderPayPresenter
import com.app.sportydy.shopping.view.OrderPayCallback
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.payment.PaymentManager
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own OrderPayCallback, so the presenter's results come back through
 * onOrderPayInfoLoaded, onUserAccountLoaded and onError.
 */
class ShopPayActivity : SportBaseTitleActivity<OrderPayModel, OrderPayCallback, OrderPayPresenter>(), OrderPayCallback {

    override fun getContentLayoutId(): Int
        = R.layout.activity_shop_pay
    
    /**
     * Holds the actual price from the order info, not the goods price shown in tv_price_total; it
     * is compared with balance and sent as the payment amount.
     */
    var totalPrice = 0f
        private set
    /**
     * Stays 0 until the account loads, so before then the wallet check rejects any positive total.
     */
    private var balance = 0f
    private var priceExpanded = false
    private var goodsExpanded = false
    val shopPayAdapter = ShopPayAdapter()
    /**
     * Starts as the wallet type, and switchPayType(0) leaves it unchanged, so pressing pay before
     * choosing a method takes the wallet branch.
     */
    private var payMethod: String? = PaymentManager.walletType
    lateinit var orderIds: ArrayList<String>
    /**
     * Stays null until the order info arrives; while it is null, requestPayment does nothing.
     */
    private var orderSns: List<String>? = null
    /**
     * Keeps every good so the goods section can switch between showing only the first good and
     * showing all of them.
     */
    private val allGoods = ArrayList<OrderPayInfoData.DataBean.OrderGoodsBean>()

    override fun onOrderPayInfoLoaded(t: OrderPayInfoData) {
        showSuccess()
        // addAll appends rather than replaces, so each call adds to the goods already held.
        allGoods.addAll(t.getData().getOrderGoods())
        // With more than one good, only the first is shown along with the expand row: for 3 goods,
        // 1 row is shown and the toggle shows all 3. With one good or none, the whole list is
        // shown and the row is hidden.
        if (allGoods.size > 1) {
            findViewById<LinearLayout>(R.id.expand_good_layout).visibility = View.VISIBLE
            shopPayAdapter.addData(t.getData().getOrderGoods()[0])
        } else {
            findViewById<LinearLayout>(R.id.expand_good_layout).visibility = View.GONE
            shopPayAdapter.setNewInstance(t.getData().getOrderGoods())
        }
        totalPrice = t.getData().getTotalActualPrice()
        findViewById<TextView>(R.id.tv_price_total).text =
            "¥" + t.getData().getTotalGoodsPrice()
        findViewById<TextView>(R.id.tv_all_price).text = t.getData().getTotalActualPrice().toString()
        findViewById<TextView>(R.id.tv_price_freight).text =
            "¥" + t.getData().getTotalFreightPrice()
        orderSns = t.getData().getOrderSns()
        findViewById<TextView>(R.id.tv_user_name).text = t.getData().getConsignee()
        findViewById<TextView>(R.id.tv_user_mobile).text = t.getData().getMobile()
        findViewById<TextView>(R.id.tv_address).text = t.getData().getAddress()
    }

    /**
     * When the password view reports a full password, the sheet stores it, closes and pays.
     * Closing it by the icon or by touching outside does not pay and leaves password as it was.
     */
    private fun showPasswordSheet() {
        val view = PayPasswordView(this)
        val sheetDialog = BottomSheetDialog(this)
        view.setPasswordFullListener(PasswordEditText.PasswordFullListener { psw ->
            password = psw
            sheetDialog.dismiss()
            requestPayment()
        })
        view.ivClose.setOnClickListener { v: View? -> sheetDialog.dismiss() }
        sheetDialog.setContentView(view)
        sheetDialog.setCanceledOnTouchOutside(true)
        sheetDialog.show()
    }

    override fun onUserAccountLoaded(data: UserAccountData) {
        // Saves whether a payment password is set under USER_HAS_PWD; the pay button reads this
        // key to choose between the password sheet and SetPasswordActivity.
        data.getResult()?.let { SportPrefs.getInstance().put("USER_HAS_PWD", it.isIsSet()) }
        data.getResult()?.let { result ->
            balance = result.getRemainAmount()
            // The wallet option is only made visible here, when the balance is positive; nothing
            // in this class hides it.
            if (balance > 0) {
                findViewById<RelativeLayout>(R.id.balance_layout).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_account_money).text = "¥$balance"
        }
    }

    /**
     * Option 0 shows the list of pay types and hides the selected row. Options 1 to 3 do the
     * reverse and set payMethod. Each label embeds totalPrice as it is when this is called, so
     * choosing before the info loads shows 0.0.
     */
    private fun switchPayType(i: Int) {
        findViewById<LinearLayout>(R.id.pay_type_layout).visibility =
            if (i == 0) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.select_pay_layout).visibility =
            if (i == 0) View.GONE else View.VISIBLE
        when (i) {
            1 -> {
                findViewById<ImageView>(R.id.iv_pay_select).setImageResource(R.drawable.ic_payment_zhifubao)
                findViewById<TextView>(R.id.tv_pay_select).text = "支付宝"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_order).text = "支付宝支付¥$totalPrice"
                payMethod = "alipay"
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_pay_select).setImageResource(R.drawable.ic_payment_weixin)
                findViewById<TextView>(R.id.tv_pay_select).text = "微信"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_order).text = "微信支付¥$totalPrice"
                payMethod = "wxpay"
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_pay_select).setImageResource(R.drawable.ic_payment_balance)
                findViewById<TextView>(R.id.tv_pay_select).text = "余额"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_select_money).text = "¥$balance"
                findViewById<TextView>(R.id.tv_pay_order).text = "余额支付¥$totalPrice"
                // Stores the literal "wallet", while the pay button and requestPayment compare
                // payMethod with PaymentManager.walletType.
                payMethod = "wallet"
            }
        }
    }

    override fun getLoadTarget(): Any? {
        // Hands the base class the pay_content frame as its load target.
        return findViewById<FrameLayout>(R.id.pay_content)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        immersionBar?.statusBarColor(R.color.gray)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun onDestroy() {
        // Pairs with the register call in setupViews.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showError()
    }

    /**
     * 订单状态推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        // Ignores the status value, so any event, including -2 from the back dialog, leaves the
        // screen. One order opens its detail with the id parsed by toInt, so the id must be
        // numeric. More than one opens MyOrderActivity with showPosition 4.
        hideLoading()
        if (orderIds.size == 1) {
            newIntentBuilder(this, ShopOrderDetailActivity::class.java)
                .putExtra("orderId", orderIds[0].toInt())
                .start()
        } else {
            newIntentBuilder(this, MyOrderActivity::class.java)
                .putExtra("showPosition", 4)
                .start()
        }
        finish()
    }

    /**
     * Set only by the password sheet, and sent only for wallet payments.
     */
    private var password: String? = null

    override fun setupListeners() {
        // The intent must carry an orderIds string list; without it the lateinit field stays unset
        // and the loop below throws. The loop joins the ids with commas, so ["12","15"] becomes
        // "12,15".
        intent.getStringArrayListExtra("orderIds")?.let { orderIds = it }
        var orders = ""
        for (index in orderIds.indices) {
            orders = if (index != orderIds.size - 1) {
                "$orders${orderIds[index]},"
            } else {
                "$orders${orderIds[index]}"
            }
        }
        // Shows loading, then starts both loads; their results arrive in onUserAccountLoaded and
        // onOrderPayInfoLoaded.
        showLoading2()
        presenter?.loadUserAccount()
        presenter?.loadOrderPayInfo(orders)
    }

    override fun setupViews() {
        EventBus.getDefault().register(this)
        setTitleText("支付方式")
        // Toggles the price details with the height animations and flips priceExpanded after each
        // change.
        findViewById<RelativeLayout>(R.id.exp_lly).setOnClickListener {
            if (!priceExpanded) {
                expand(findViewById(R.id.price_details_layout))
                findViewById<TextView>(R.id.tv_expand).text = "收起详情"
            } else {
                collapse(findViewById(R.id.price_details_layout))
                findViewById<TextView>(R.id.tv_expand).text = "展开详情"
            }
            priceExpanded = !priceExpanded
        }
        findViewById<LinearLayout>(R.id.expand_good_layout).setOnClickListener {
            // Clears the adapter before refilling it, so the list holds either all goods or just
            // the first. allGoods[0] needs at least one good, and this row is only made visible
            // when there are two or more.
            shopPayAdapter.data.clear()
            shopPayAdapter.notifyDataSetChanged()
            if (!goodsExpanded) {
                findViewById<TextView>(R.id.tv_good_expand).text = "收起商品"
                shopPayAdapter.addData(allGoods)
                findViewById<ImageView>(R.id.iv_good_arrow).setImageResource(R.drawable.icon_package_arrow)
            } else {
                findViewById<TextView>(R.id.tv_good_expand).text = "展开全部商品"
                shopPayAdapter.addData(allGoods[0])
                findViewById<ImageView>(R.id.iv_good_arrow).setImageResource(R.drawable.icon_down_arrow)
            }
            goodsExpanded = !goodsExpanded
        }
        findViewById<RelativeLayout>(R.id.zhifubao_layout).setOnClickListener {
                switchPayType(1)
        }
        findViewById<RelativeLayout>(R.id.weixin_layout).setOnClickListener {
            switchPayType(2)
        }
        findViewById<RelativeLayout>(R.id.balance_layout).setOnClickListener {
            switchPayType(3)
        }
        findViewById<LinearLayout>(R.id.change_layout).setOnClickListener {
            switchPayType(0)
        }
        // Starts with the pay-type list open and no selected row shown.
        switchPayType(0)
        findViewById<RecyclerView>(R.id.list_order).adapter = shopPayAdapter
        findViewById<TextView>(R.id.tv_pay_order).setOnClickListener {
            // In the wallet branch, a balance below the total stops with a toast: balance 50 and
            // total 80 is rejected. Otherwise a saved password opens the sheet, and no saved
            // password opens SetPasswordActivity. Any other method pays at once.
            if (payMethod == PaymentManager.walletType) {
                if (balance < totalPrice) {
                    ToastUtils.showFormat("余额不足请充值！")
                    return@setOnClickListener
                }
                if (SportPrefs.getInstance().get("USER_HAS_PWD", false) as Boolean) {
                    showPasswordSheet()
                } else {
                    newIntentBuilder(
                        this@ShopPayActivity,
                        SetPasswordActivity::class.java
                    ).start()
                }
            } else {
                requestPayment()
            }
        }
    }

    /**
     * 请求支付
     */
    private fun requestPayment() {
        // Joins orderSns, not the intent ids, with commas into the orderIds entry; the local name
        // shadows the field. Adds the password only for wallet payments and the method only when
        // it is non-null, then hands the map and this activity to PaymentManager.
        orderSns?.let { orders ->
            val map = HashMap<String, Any>()
            map["userId"] = SportPrefs.getInstance()["USER_ID", 0]!!
            val orderIds = StringBuilder()
            for (index in orders.indices) {
                orderIds.append(orders[index])
                if (index < orders.size - 1) {
                    orderIds.append(",")
                }
            }
            map["orderIds"] = orderIds.toString()
            if (payMethod == PaymentManager.walletType) {
                password?.let { map["password"] = it }
            }
            map["amount"] = totalPrice
            map["orderType"] = PaymentManager.shopType
            payMethod?.let { map["method"] = it }
            PaymentManager.getInstance().pay(map, this@ShopPayActivity)
        }
    }

    /**
     * Shrinks the view linearly from its measured height to 0 and sets it to GONE on the last
     * frame. The duration in ms equals the height in dp: 300 px at density 3 gives 100 ms.
     */
    fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.icon_down_arrow)
        v.startAnimation(animation)
    }

    fun expand(v: View) {
        // Measures at the parent's exact width with an unspecified height to get the natural
        // height the view grows toward.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                (v.parent as View).width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = v.measuredHeight
        // Begins at 1 px and visible, so the animation grows the view from almost nothing.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // The duration is one ms per dp of target height, as in collapse.
        animation.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.icon_package_arrow)
        v.startAnimation(animation)
    }

    /**
     * Does not call super. Confirming posts PayStatusEvent(-2), which onEventMessage handles by
     * opening the orders and finishing; "继续支付" only closes the dialog.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle("您的订单尚未完成支付，确定要离开么？")
            .setPositiveButton("确定离开"
            ) { _, _ -> EventBus.getDefault().post(PayStatusEvent(-2)) }
            .setNegativeButton("继续支付") { _, _ -> }
            .show()
    }
}
