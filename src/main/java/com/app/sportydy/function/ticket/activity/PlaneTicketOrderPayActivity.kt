/*
 * Shows a flight ticket order that is waiting for payment, and submits that payment. initData
 * reads a CreateOrderData.ResultBean from the intent extra "dataBean" and builds the segment,
 * price and passenger rows from it. It also starts the countdown from lastTime and asks the
 * presenter for the user account; onUserAccountLoaded then fills in the balance and the saved
 * password flag. The method picked in updatePayTypeView is kept in selectedPayMethod, and the pay
 * button either runs the wallet checks first or goes straight to submitPayment, which passes a
 * parameter map to PaymentManager. Any PayStatusEvent received over EventBus, including the one
 * posted by the back dialog, opens an order screen and closes this one.
 */
package com.app.sportydy.function.ticket.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.app.sportydy.R
import com.app.sportydy.ticket.model.UserAccountModel
import com.app.sportydy.ticket.view.TicketAccountCallback
import com.app.sportydy.ticket.presenter.UserAccountPresenter
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.password.PasswordEditText
import com.app.sportydy.custom.view.password.PayPasswordView
import com.app.sportydy.function.home.activity.SetPasswordActivity
import com.app.sportydy.function.order.activity.FlightOrderDetailsActivity
import com.app.sportydy.function.order.activity.MyOrderActivity
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.payment.PaymentManager
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.SportRouteStart
import com.app.sportydy.utils.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Account results arrive through the TicketAccountCallback methods onUserAccountLoaded and onError
 * below.
 */
class PlaneTicketOrderPayActivity :
    SportBaseActivity<UserAccountModel, TicketAccountCallback, UserAccountPresenter>(),
    TicketAccountCallback {

    /**
     * Set from mergeOutOrderNo in initData. It is sent as "orderIds" in the payment map and in the
     * PayStatusEvent posted by the back dialog.
     */
    private var orderIds = ""
    /**
     * Filled only for a type 1 segment. It is passed as "orderId" to the flight order details
     * screen.
     */
    private var outOrderNo = ""
    /**
     * Decides both how many segment views are built and which screen opens after a payment event.
     */
    private var routeType = ""
    /**
     * True while price_details_layout is expanded. It is flipped after each expand or collapse
     * call.
     */
    private var priceDetailsExpanded = false
    /**
     * Stays 0 until onUserAccountLoaded runs, so a wallet payment of any positive amount is
     * refused before then.
     */
    private var accountBalance = 0f
    private var payAmount = 0f

    /**
     * updatePayTypeView(0) leaves this value unchanged, so paying without picking a method submits
     * this initial value. The pay click and submitPayment compare it with the literal "wallet".
     */
    private var selectedPayMethod: String = "alipay"
    /**
     * Filled by the password dialog just before submitPayment, and sent only when the method is
     * "wallet".
     */
    private var walletPassword = ""

    /**
     * Kept so onDestroy can cancel it. It stays null until startCountdown runs.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_plane_ticket_order_pay

    /**
     * Registers with EventBus here and unregisters in onDestroy. The last step,
     * updatePayTypeView(0), opens the screen with the method list showing.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        // 展开/收起详情布局点击事件处理
        findViewById<LinearLayout>(R.id.expand_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is read before it is flipped: false means the details are hidden, so
                // they expand.
                if (!priceDetailsExpanded) {
                    expand(findViewById(R.id.price_details_layout))
                } else {
                    collapse(findViewById(R.id.price_details_layout))
                }
                priceDetailsExpanded = !priceDetailsExpanded
            }
        })

        //返回按钮点击事件
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        //支付宝选择点击事件
        findViewById<RelativeLayout>(R.id.zhifubao_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Codes 1, 2 and 3 select Alipay, WeChat and balance; the change_layout handler
                // below passes 0 to show the full list again.
                updatePayTypeView(1)
            }
        })

        //微信选择点击事件
        findViewById<RelativeLayout>(R.id.weixin_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                updatePayTypeView(2)
            }
        })

        //余额支付选择点击事件
        findViewById<RelativeLayout>(R.id.balance_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                updatePayTypeView(3)
            }
        })

        //重新选择支付方式点击事件
        findViewById<LinearLayout>(R.id.change_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                updatePayTypeView(0)
            }
        })

        updatePayTypeView(0)

        //确认支付点击事件
        findViewById<TextView>(R.id.tv_pay_order).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Wallet path: the balance is checked first and then the password flag. For
                // example, a balance of 50.0 against a payAmount of 120.5 shows the toast and
                // submits nothing.
                if (selectedPayMethod == "wallet") {
                    if (accountBalance < payAmount) {
                        ToastUtils.showFormat("余额不足请充值！")
                        return
                    }
                    // USER_HAS_PWD is written by onUserAccountLoaded and defaults to false. If the
                    // account has not loaded yet, the user is sent to SetPasswordActivity instead
                    // of the password dialog.
                    if (SportPrefs.getInstance().get(
                            "USER_HAS_PWD",
                            false
                        ) as Boolean
                    ) showPasswordDialog() else SportRouteStart.buildFrom(
                        this@PlaneTicketOrderPayActivity,
                        SetPasswordActivity::class.java
                    ).start()
                } else {
                    // Every method other than "wallet" is submitted at once, with no password.
                    submitPayment()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(R.color.colorWhite)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    /**
     * 0 shows the method list and hides the selected row without touching selectedPayMethod. Codes
     * 1 to 3 hide the list, fill the selected row, set the pay button text and set the method. Any
     * other code hides the list but updates nothing. The Float is concatenated as is: a payAmount
     * of 100 shows "微信支付¥100.0".
     */
    private fun updatePayTypeView(payType: Int) {
        findViewById<LinearLayout>(R.id.pay_type_layout).visibility =
            if (payType == 0) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.select_pay_layout).visibility =
            if (payType == 0) View.GONE else View.VISIBLE
        when (payType) {
            0 -> {
            }

            1 -> {
                findViewById<ImageView>(R.id.iv_pay_select).setImageResource(R.mipmap.ic_pay_alipay)
                findViewById<TextView>(R.id.tv_pay_select).text = "支付宝"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_order).text = "支付宝支付¥" + payAmount
                selectedPayMethod = PaymentManager.alipayMethod
            }

            2 -> {
                findViewById<ImageView>(R.id.iv_pay_select).setImageResource(R.mipmap.ic_pay_weixin)
                findViewById<TextView>(R.id.tv_pay_select).text = "微信"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_order).text = "微信支付¥" + payAmount
                selectedPayMethod = PaymentManager.wxpayMethod
            }

            3 -> {
                findViewById<ImageView>(R.id.iv_pay_select).setImageResource(R.mipmap.ic_select)
                findViewById<TextView>(R.id.tv_pay_select).text = "余额"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.VISIBLE
                // Only the balance option shows the current balance next to its label.
                findViewById<TextView>(R.id.tv_select_money).text = "¥" + accountBalance
                findViewById<TextView>(R.id.tv_pay_order).text = "余额支付¥" + payAmount
                selectedPayMethod = PaymentManager.walletType
            }

            else -> {}
        }
    }

    /**
     * Builds a new view and dialog on each call. A full password stores it, dismisses the dialog
     * and submits. The close icon or a touch outside dismisses without submitting, and
     * walletPassword keeps any earlier value.
     */
    private fun showPasswordDialog() {
        val payPasswordView = PayPasswordView(this)
        val dialog = BottomSheetDialog(this)
        payPasswordView.setPasswordFullListener(object : PasswordEditText.PasswordFullListener {
            override fun passwordFull(psw: String) {
                walletPassword = psw
                dialog.dismiss()
                submitPayment()
            }
        })
        payPasswordView.ivClose.setOnClickListener(DismissClickListener(dialog))
        dialog.setContentView(payPasswordView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Holds the dialog so the close icon can dismiss it.
     */
    private class DismissClickListener(private val dialog: BottomSheetDialog) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * No-op handler for the "continue paying" button. An AlertDialog button click already
     * dismisses the dialog, which is all that button needs to do.
     */
    private object EmptyClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * super is never called, so back only asks for confirmation. Confirming posts
     * PayStatusEvent(-2, orderIds); this activity's own onEventMessage receives it, navigates and
     * finishes.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle("您的订单尚未完成支付，确定要离开么？")
            .setPositiveButton("确定离开", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    EventBus.getDefault().post(PayStatusEvent(-2, orderIds))
                }
            })
            .setNegativeButton("继续支付", EmptyClickListener)
            .show()
    }

    /**
     * userId falls back to 0 when it is not stored. The password is added only for "wallet". The
     * amount is formatted to two decimals with Locale.US so the separator is a dot: 120.5 becomes
     * "120.50".
     */
    private fun submitPayment() {
        val param = HashMap<String, Any>()
        param["userId"] = SportPrefs.getInstance().get("USER_ID", 0)!!
        param["orderIds"] = orderIds
        if (selectedPayMethod == "wallet") {
            param["password"] = walletPassword
        }
        param["amount"] = String.format(Locale.US, "%.2f", payAmount)
        param["orderType"] = PaymentManager.airplaneType
        param["method"] = selectedPayMethod
        PaymentManager.getInstance().pay(param, this)
    }

    /**
     * The "dataBean" extra, its routeType and mergeOutOrderNo must be non-null, or the !!
     * operators throw before anything is shown.
     */
    override fun initData() {
        // 从intent加载数据
        val dataBean = intent.getParcelableExtra<CreateOrderData.ResultBean>("dataBean")!!
        this.routeType = dataBean.routeType!!

        // 加载行程view
        if (dataBean.routeType == "OW") {
            addSegmentView(dataBean.fromSegment, 1)
        } else {
            addSegmentView(dataBean.fromSegment, 2)
            addSegmentView(dataBean.backSegment, 3)
        }

        // 金额信息订单id
        this.orderIds = dataBean.mergeOutOrderNo!!

        // 加载金额明细view
        if (dataBean.adultNum > 0) {
            addPriceItem("成人机票", dataBean.price, dataBean.adultNum.toString())
            addPriceItem("成人机建", dataBean.airportTax, dataBean.adultNum.toString())
            addPriceItem("成人燃油", dataBean.fuelTax, dataBean.adultNum.toString())
        }
        if (dataBean.chdNum > 0) {
            addPriceItem("儿童机票", dataBean.chdPrice, dataBean.chdNum.toString())
            addPriceItem("儿童机建", dataBean.chdAirportTax, dataBean.chdNum.toString())
            addPriceItem("儿童燃油", dataBean.chdFuelTax, dataBean.chdNum.toString())
        }
        addPriceItem(
            "保险费用", dataBean.tempAmount,
            (dataBean.adultNum + dataBean.chdNum).toString()
        )

        // 支付倒计时
        startCountdown(dataBean.lastTime)

        // 乘机人信息
        for (returnPassengerBean in dataBean.getPassengerList()) {
            val passengerItemView = View.inflate(baseContext, R.layout.view_boarder_passengers, null)
            val userNameTextView = passengerItemView.findViewById<TextView>(R.id.tv_user_name)
            val idCardTextView = passengerItemView.findViewById<TextView>(R.id.tv_card_id)
            userNameTextView.text = returnPassengerBean.name
            idCardTextView.text = returnPassengerBean.identityNo
            findViewById<LinearLayout>(R.id.boarder_info_layout).addView(passengerItemView)
        }

        // 总金额
        findViewById<TextView>(R.id.tv_all_price).text = dataBean.getPayAmount()
        // The label shows the string as given. toFloat throws NumberFormatException if the string
        // is not numeric.
        payAmount = dataBean.getPayAmount()!!.toFloat()

        // 请求账户信息
        getPresenter()?.loadUserAccount()
    }

    /**
     * Stores and shows the balance, reveals the balance option only when it is above 0, and saves
     * the password flag that the pay click reads.
     */
    override fun onUserAccountLoaded(data: UserAccountData) {
        data.result?.remainAmount
        accountBalance = data.result.remainAmount
        findViewById<TextView>(R.id.tv_account_money).text = "¥" + accountBalance
        // With a balance of 0, balance_layout keeps whatever visibility it already had.
        if (accountBalance > 0) findViewById<RelativeLayout>(R.id.balance_layout).visibility =
            View.VISIBLE
        SportPrefs.getInstance().put("USER_HAS_PWD", data.result.isIsSet)
    }

    override fun onError(msg: String) {
        ToastUtils.showFormat(msg)
    }

    /**
     * Types: 1 is one-way and also captures outOrderNo, 2 is outbound and 3 is return with its own
     * background. Rows are appended to order_travel_info in call order, so outbound comes before
     * return.
     */
    private fun addSegmentView(segmentBean: CreateOrderData.ResultBean.SegmentBean, type: Int) {
        val passengerItemView = View.inflate(baseContext, R.layout.view_boarder_segment, null)
        val segmentTagTextView = passengerItemView.findViewById<TextView>(R.id.tv_tag)
        val routeTextView = passengerItemView.findViewById<TextView>(R.id.tv_airport_info)
        val timeTextView = passengerItemView.findViewById<TextView>(R.id.tv_take_off_time)

        when (type) {
            1 -> {
                outOrderNo = segmentBean.outOrderNo!!
                segmentTagTextView.text = "单程"
                segmentTagTextView.setBackgroundResource(R.drawable.shape_goto_ticket_tag_bg)
            }

            2 -> {
                segmentTagTextView.text = "去程"
                segmentTagTextView.setBackgroundResource(R.drawable.shape_goto_ticket_tag_bg)
            }

            3 -> {
                segmentTagTextView.text = "返程"
                segmentTagTextView.setBackgroundResource(R.drawable.shape_back_ticket_tag_bg)
            }

            else -> {}
        }

        // Route reads "departure-arrival", and time reads flightTime, week and depTime separated
        // by spaces.
        routeTextView.text = segmentBean.depAirportName + "-" + segmentBean.arrAirportName
        timeTextView.text =
            segmentBean.flightTime + " " + segmentBean.week + " " + segmentBean.depTime
        findViewById<LinearLayout>(R.id.order_travel_info).addView(passengerItemView)
    }

    /**
     * The amount string is shown unchanged after "¥", and the count after "x". Rows are appended
     * to info_layout in call order.
     */
    private fun addPriceItem(key: String, amount: String, num: String) {
        val itemView = View.inflate(baseContext, R.layout.view_item_price_details, null)
        val titleTextView = itemView.findViewById<TextView>(R.id.tv_title)
        val amountTextView = itemView.findViewById<TextView>(R.id.tv_price)
        val numTextView = itemView.findViewById<TextView>(R.id.tv_num)
        titleTextView.text = key
        amountTextView.text = "¥" + amount
        numTextView.text = "x" + num
        findViewById<LinearLayout>(R.id.info_layout).addView(itemView)
    }

    /**
     * Ticks every 1000 ms. For example, 5,025,000 ms splits into 1 h, 23 min and 45 s and shows
     * "01:23:45". Hours above 99 print with more digits. onFinish does nothing, so the last shown
     * value stays on screen.
     */
    fun startCountdown(duration: Long) {
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 计算剩余的小时、分钟和秒
                val hours = (millisUntilFinished / 3600000).toInt() // 1小时 = 3600000毫秒
                val minutes = (millisUntilFinished % 3600000 / 60000).toInt() // 剩余分钟
                val seconds = (millisUntilFinished % 60000 / 1000).toInt()

                // 格式化时间字符串
                val timeString = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)

                // 更新 TextView
                findViewById<TextView>(R.id.tv_time_count).text = timeString
            }

            override fun onFinish() {
                // 倒计时结束后处理的逻辑（如果需要）
            }
        }.start()
    }

    /**
     * Shrinks the view linearly from its current measured height. The duration in ms equals that
     * height in dp: 300 px at density 2 gives 150 ms. The label and arrow change right away, not
     * when the animation ends.
     */
    fun collapse(v: View) {
        val initialHeight = v.measuredHeight

        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the view is set to GONE instead of height 0.
                // layoutParams.height keeps the last shrunk value, which expand later overwrites.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    val toHeight = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.layoutParams.height = toHeight
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        findViewById<TextView>(R.id.tv_expand).text = "展开详情"
        findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.mipmap.ic_qiehuan)
        v.startAnimation(a)
    }

    /**
     * Measures the view at its parent's exact width with unbounded height to get its natural
     * height, then grows from 1 px up to that height.
     */
    fun expand(v: View) {
        val matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            (v.parent as View).width, View.MeasureSpec.EXACTLY
        )
        val wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        v.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
        val targetHeight = v.measuredHeight

        // Resetting the height before showing the view makes it start collapsed, whatever height
        // collapse left behind.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame switches to WRAP_CONTENT, so the view can still resize if its
                // content changes later.
                v.layoutParams.height =
                    if (interpolatedTime == 1f) LinearLayout.LayoutParams.WRAP_CONTENT
                    else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Expansion speed of 1dp/ms
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        findViewById<TextView>(R.id.tv_expand).text = "收起详情"
        findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.mipmap.ic_qiehuan_up)
        v.startAnimation(a)
    }

    /**
     * Cancelling the timer stops onTick from writing to views after destroy. Unregistering matches
     * the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. The event's contents are never read, so success, failure and the -2
     * from the back dialog all lead to the same navigation. "OW" opens the details screen for
     * outOrderNo; otherwise MyOrderActivity opens with showPosition 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(payStatusEvent: PayStatusEvent) {
        hideLoading()
        if (routeType == "OW") {
            val intentBuilder = SportRouteStart.buildFrom(this, FlightOrderDetailsActivity::class.java)
            intentBuilder.putExtra("orderId", outOrderNo)
            intentBuilder.start()
        } else {
            val intentBuilder = SportRouteStart.buildFrom(this, MyOrderActivity::class.java)
            intentBuilder.putExtra("showPosition", 6)
            intentBuilder.start()
        }
        finish()
    }
}
