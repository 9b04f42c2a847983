/*
 * Shows a booked hotel order with a choice of Alipay, WeChat or balance payment, then sends the
 * payment and opens the order details. setupListeners fills the order from the "data" extra and
 * asks the presenter for the account, whose reply in onUserAccount sets the balance and whether a
 * payment password exists. The pay button reads payMethod: balance payment checks funds and the
 * password before submitPayment, while the other methods submit at once. A PayStatusEvent received
 * over EventBus, including the one posted when the user leaves from the back dialog, opens the
 * order details and closes this screen.
 */
package com.app.sportydy.function.hotel.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.app.sportydy.R
import com.app.sportydy.api.hotel.UserAccountApi
import com.app.sportydy.base.SportBaseTitleActivity
import com.app.sportydy.custom.view.password.PasswordEditText
import com.app.sportydy.custom.view.password.PayPasswordView
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.home.activity.SetPasswordActivity
import com.app.sportydy.function.hotel.bean.PayRoomData
import com.app.sportydy.function.order.activity.HotelOrderDetailsActivity
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.app.sportydy.hotel.roominfo.HotelUserAccountView
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.payment.PaymentManager
import com.app.sportydy.presenter.hotel.UserAccountPresenter
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelPayActivity: SportBaseTitleActivity<UserAccountApi, HotelUserAccountView, UserAccountPresenter>(),
    HotelUserAccountView {

    /**
     * Starts as the wallet type, so pressing pay before choosing a method takes the balance path;
     * updatePayView replaces it with "alipay", "wxpay" or "wallet".
     */
    private var payMethod = PaymentManager.walletType
    /**
     * Filled from the account reply in onUserAccount; stays 0 until it arrives, so a balance
     * payment tried before then fails the funds check for any positive price.
     */
    private var balance = 0f
    var orderPrice = 0f
    var orderNo: String?=null
    /**
     * Set only by the password dialog and sent only with balance payments.
     */
    private var password:String?=null

    override fun getContentLayoutId(): Int = R.layout.activity_hotel_pay

    override fun setupViews() {
        // Paired with the unregister in onDestroy; onEventMessage gets no events without it.
        EventBus.getDefault().register(this)
        setTitleText("支付方式")
        findViewById<RelativeLayout>(R.id.zhifubao_layout).setOnClickListener {
            updatePayView(1)
        }
        findViewById<RelativeLayout>(R.id.weixin_layout).setOnClickListener {
            updatePayView(2)
        }
        findViewById<RelativeLayout>(R.id.balance_layout).setOnClickListener {
            updatePayView(3)
        }
        //重新选择支付方式
        findViewById<LinearLayout>(R.id.change_layout).setOnClickListener {
            updatePayView(0)
        }
        // Opens on the method list with no method chosen.
        updatePayView(0)
        //立即支付
        findViewById<TextView>(R.id.tv_pay_order).setOnClickListener {
            if (payMethod.contains(PaymentManager.walletType)) {
                // Balance payment needs enough funds, e.g. balance 50 against a price of 80 only
                // shows the top-up toast and sends nothing.
                if (balance<orderPrice) {
                    ToastUtils.showFormat("余额不足请充值！")
                } else {
                    // Written by onUserAccount from the server's password flag; false when the
                    // account never loaded.
                    val hasPwd = SportPrefs.instance["USER_HAS_PWD", false] as Boolean
                    if (hasPwd) {
                        showPasswordDialog()
                    } else {
                        //设置密码
                        newIntentBuilder(this, SetPasswordActivity::class.java).start()
                    }
                }
            } else {
                submitPayment()
            }
        }
    }

    /**
     * Lets the "continue paying" button just close the dialog and leave the user on this screen.
     */
    private class NoOpClickListener : DialogInterface.OnClickListener{
        override fun onClick(di: DialogInterface?, i: Int) {

        }
    }

    //弹窗
    override fun onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly; confirming
        // posts status -1, which this activity's own onEventMessage receives and turns into
        // opening the order details.
        AlertDialog.Builder(this).setTitle("您的订单尚未完成支付，确定要离开么？")
            .setPositiveButton("确定离开"  ) { _, _ ->
                EventBus.getDefault().post(PayStatusEvent(-1, orderNo))
            }
            .setNegativeButton("继续支付", NoOpClickListener()).show()
    }

    override fun setupListeners() {
        // Needs the "data" extra; every order field and the price below come from it.
        val data = intent.getParcelableExtra<PayRoomData>("data")
        orderPrice = data.orderPrice
        findViewById<TextView>(R.id.tv_hotel_room).text = data.hotelName
        // Only type 2 shows breakfast included; any other value shows none.
        if (data.roomBreakfastType==2) findViewById<TextView>(R.id.tv_breakfast).text = "含早餐"
        else findViewById<TextView>(R.id.tv_breakfast).text = "无早餐"
        Glide.with(findViewById<ImageView>(R.id.iv_hotel_room)?.context!!)
            .load(data.hotelImageUrl)
            .placeholder(R.drawable.common_image_failed_small)
            .into(findViewById<ImageView>(R.id.iv_hotel_room))

        val fromDate = TimeUtils.dateStrToMillis(data.checkInDate,"yyyy-MM-dd")
        val endDate = TimeUtils.dateStrToMillis(data.checkOutDate,"yyyy-MM-dd")
        findViewById<TextView?>(R.id.tv_check_in_time)?.text = "${
            TimeUtils.dateFormat(
                fromDate,
                "yyyy年MM月dd日"
            )
        } - ${TimeUtils.dateFormat(endDate, "yyyy年MM月dd日")}"
        findViewById<TextView?>(R.id.tv_room_class)?.text = data.roomName
        findViewById<TextView>(R.id.tv_room_num).text = "${data.numOfRooms}间"
        // An empty cancel time leaves the layout's own text. A deadline later than now shows that
        // date with "free cancellation before"; a past one shows "cannot cancel".
        if (!TextUtils.isEmpty(data.freeCancelTime)){
            val freeCancelDate = TimeUtils.dateStrToMillis(data.freeCancelTime,"yyyy-MM-dd HH:mm")
            if (freeCancelDate> System.currentTimeMillis()){
                findViewById<TextView>(R.id.free_time).text = TimeUtils.dateFormat(
                    freeCancelDate, "yyyy-MM-dd"
                )+"前免费取消订单"
            }else{
                findViewById<TextView>(R.id.free_time).text = "不可取消"
            }
        }
        orderNo= data.orderNo
        findViewById<TextView>(R.id.tv_all_price).text = "$orderPrice"

        // The reply comes back in onUserAccount.
        presenter?.loadUserAccount()
    }
    override fun getLoadTarget(): Any? = null

    override fun onUserAccount(data: UserAccountData) {
        // A missing result stores false, so the next balance payment sends the user to set a
        // password.
        SportPrefs.instance.put("USER_HAS_PWD", data.result?.isIsSet ?: false) //是否已经设置了支付密码
        data.result?.let {
            balance = it.remainAmount.toFloat()
            // The balance row is made visible only for a positive balance; with 0 it keeps the
            // layout's visibility.
            if (balance>0) {
                findViewById<RelativeLayout>(R.id.balance_layout).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_account_money).text = "¥$balance"
        }
    }

    /**
     * Position 0 shows the method list and hides the chosen-method summary. Positions 1 to 3 do
     * the reverse and pick Alipay, WeChat or balance. Position 0 keeps the current payMethod.
     */
    private fun updatePayView(position: Int) {
        findViewById<LinearLayout>(R.id.pay_type_layout).visibility =
            if (position == 0) View.VISIBLE else View.GONE

        findViewById<LinearLayout>(R.id.select_pay_layout).visibility =
            if (position == 0) View.GONE else View.VISIBLE

        when (position) {

            1 -> {
                findViewById<ImageView>(R.id.iv_pay_select)
                    .setImageResource(R.drawable.icon_zhifubao)
                findViewById<TextView>(R.id.tv_pay_select).text = "支付宝"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_order).text = "支付宝支付¥$orderPrice"
                payMethod = "alipay"
            }

            2 -> {
                findViewById<ImageView>(R.id.iv_pay_select)
                    .setImageResource(R.drawable.icon_weixin)
                findViewById<TextView>(R.id.tv_pay_select).text = "微信"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_order).text = "微信支付¥$orderPrice"
                payMethod = "wxpay"
            }

            3 -> {
                findViewById<ImageView>(R.id.iv_pay_select)
                    .setImageResource(R.drawable.icon_yue)
                findViewById<TextView>(R.id.tv_pay_select).text = "余额"
                findViewById<TextView>(R.id.tv_select_money).visibility = View.VISIBLE
                // Only the balance option shows the available amount next to its label.
                findViewById<TextView>(R.id.tv_select_money).text = "¥$balance"
                findViewById<TextView>(R.id.tv_pay_order).text = "余额支付¥$orderPrice"
                payMethod = "wallet"
            }

        }

    }

    private fun showPasswordDialog() {
        val passwordEt = PayPasswordView(this)
        val dialog = BottomSheetDialog(this)
        // The payment goes out as soon as the last digit is typed; there is no separate confirm
        // step.
        passwordEt.setPasswordFullListener(object :
            PasswordEditText.PasswordFullListener {
            override fun passwordFull(password: String?) {
                this@HotelPayActivity.password = password
                dialog.dismiss()
                submitPayment()
            }
        })
        // Closing the sheet drops the payment attempt; the password field keeps any earlier value.
        passwordEt.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(passwordEt)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun submitPayment() {
        val map =  HashMap<String, Any>()

        // 添加用户ID 到请求参数中
        val userId = SportPrefs.instance["USER_ID", 0]

        map["userId"] = userId!!
        // The order number and the password are added only when present, and the password only for
        // balance payments.
        orderNo?.let {
            map["orderIds"] = it
        }
        if (payMethod.contains(PaymentManager.walletType)) {
            password?.let {
                map["password"] = it
            }
        }
        // Sends the order price shown on screen, not a figure fetched again from the server.
        map["amount"] = orderPrice

        map["orderType"] = PaymentManager.hotelType

        // 添加支付方式
        payMethod?.let {
            map["method"] = it
        }

        // Hands the request to PaymentManager with this activity.
        PaymentManager.getInstance().pay(map,this)
    }

    /**
     * Runs on the main thread because it changes views and starts an activity. The status value is
     * not read, so any event, including -1 from the back dialog, leads to the order details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        //关闭加载
        hideLoading()

        val intent = newIntentBuilder(this, HotelOrderDetailsActivity::class.java)
        intent.putExtra("order_id", orderNo)
        intent.start()

        finish()
    }

    override fun onDestroy() {
        // Stops EventBus from keeping a reference to the finished activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // White status bar with dark icons, and the content kept clear of the system bars.
        immersionBar?.apply {
            statusBarColor(R.color.settings_white_color)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }
    }

}
