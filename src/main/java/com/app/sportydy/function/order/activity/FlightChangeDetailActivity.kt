/*
 * Shows one flight ticket-change order and lets the user pay for it. initData reads the order id
 * and passenger list from the launching intent, builds a display string of passenger names and
 * asks the presenter for the change detail. onChangeDetail then fills the views, stores payPrice
 * and changeOrderNo, and shows the pay bar only for status 20. Tapping the pay button opens the
 * pay-mode dialog: wallet payments go through a password sheet before submitPayment, and other
 * modes submit at once. A PayStatusEvent with status 0 reloads the detail so the new order state
 * is shown.
 */
package com.app.sportydy.function.order.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.password.PasswordEditText
import com.app.sportydy.custom.view.password.PayPasswordView
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.home.activity.SetPasswordActivity
import com.app.sportydy.function.order.bean.ChangeDetailData
import com.app.sportydy.function.ticket.bean.PassengerListBean
import com.app.sportydy.order.model.ChangeDetailModel
import com.app.sportydy.order.presenter.ChangeDetailPresenter
import com.app.sportydy.view.order.ChangeDetailView
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.payment.PaymentManager
import com.app.sportydy.payment.SelectPayModeDialog
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.loadResizedUrl
import com.app.sportydy.utils.newIntentBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own ChangeDetailView, so the presenter reports results back through onChangeDetail
 * and onError on this activity.
 */
class FlightChangeDetailActivity : SportBaseActivity<ChangeDetailModel, ChangeDetailView, ChangeDetailPresenter>(), ChangeDetailView {

    /**
     * Amount due, overwritten by each detail response; it is checked against the wallet amount and
     * sent as the payment amount. It stays 0 until the first response arrives.
     */
    private var payPrice = 0f
    /**
     * Sent as orderIds in the payment request; empty until onChangeDetail has run.
     */
    private var changeOrderNo = ""
    /**
     * Last mode picked in the pay dialog; submitPayment reads it to decide whether the password
     * goes into the request.
     */
    private var payMode = ""
    /**
     * Set only by the password sheet and kept afterwards, so a later wallet attempt reuses it
     * until new input replaces it.
     */
    private var password = ""
    /**
     * Display string of passenger names built in initData and shown in the status text and name
     * field.
     */
    private var passengerNames = ""

    override fun getLayoutId(): Int =
        R.layout.flight_change_detail_layout

    override fun getLoadTarget(): Any =
        findViewById<LinearLayout>(R.id.base_layout)

    override fun initView() {
        // Paired with the unregister in onDestroy; without this registration onEventMessage is
        // never called.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                PaymentManager.getInstance().showPayModeDialog(this@FlightChangeDetailActivity, object : SelectPayModeDialog.OnPayModeSelectedListener {
                    override fun onPaySelected(selectMode: String, balanceEnabled: Boolean, amount: Float) {
                        payMode = selectMode
                        // The amount from the dialog is compared with payPrice. For example,
                        // amount 80 and payPrice 120 only shows a toast and submits nothing.
                        if (payMode == PaymentManager.walletType) {
                            // Wallet payment needs enough balance and a pay password
                            if (amount < payPrice) {
                                ToastUtils.showFormat("余额不足请充值！")
                            } else {
                                // When balanceEnabled is false, the user is sent to
                                // SetPasswordActivity instead and no payment is made; they must
                                // tap the button again afterwards.
                                if (balanceEnabled) {
                                    showPasswordInput()
                                } else {
                                    newIntentBuilder(this@FlightChangeDetailActivity, SetPasswordActivity::class.java).start()
                                }
                            }
                        } else {
                            submitPayment()
                        }
                    }
                })
            }
        })
    }

    /**
     * The password view calls back once the input is full. That callback stores the input, closes
     * the sheet and submits, in that order. The close icon only dismisses, so nothing is sent.
     */
    private fun showPasswordInput() {
        val passwordView = PayPasswordView(this)
        val dialog = BottomSheetDialog(this)
        passwordView.setPasswordFullListener(object : PasswordEditText.PasswordFullListener {
            override fun passwordFull(input: String) {
                password = input
                dialog.dismiss()
                submitPayment()
            }
        })
        passwordView.ivClose.setOnClickListener(DismissClickListener(dialog))
        dialog.setContentView(passwordView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * userId comes from preferences with a default of 0. The password is added only in wallet
     * mode. The request carries payPrice and changeOrderNo, so it reflects the last loaded detail.
     */
    private fun submitPayment() {
        val map = HashMap<String, Any>()
        val userId = SportPrefs.getInstance().get("USER_ID", 0)!!
        map["userId"] = userId
        map["orderIds"] = changeOrderNo
        if (payMode == PaymentManager.walletType) map["password"] = password
        map["amount"] = payPrice
        map["orderType"] = PaymentManager.changeType
        map["method"] = payMode
        PaymentManager.getInstance().pay(map, this)
    }

    /**
     * Also runs again after a successful payment event. passengerNames is reset first so a reload
     * does not append the names twice.
     */
    override fun initData() {
        showLoading2()
        // A missing orderId extra gives 0. A missing passengers extra throws at the !! below.
        val changeOrderId = intent.getIntExtra("orderId", 0)
        val passengerList = intent.getParcelableArrayListExtra<PassengerListBean>("passengers")!!
        passengerNames = ""
        // Every name except the last gets " ," appended. For example, A, B, C becomes "A ,B ,C", a
        // single passenger gets no separator and an empty list leaves "".
        for (index in passengerList.indices) {
            if (index != passengerList.size - 1) {
                passengerNames += passengerList[index]!!.name + " ,"
            } else {
                passengerNames += passengerList[index]!!.name
            }
        }
        // Runs after showLoading2; the presenter answers through onChangeDetail or onError.
        presenter?.queryChangeDetail(changeOrderId.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
    }

    /**
     * Any payment result hides the loading state, but only status 0 reloads the order detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: PayStatusEvent) {
        hideLoading()
        if (event.status == 0) {
            initData()
        }
    }

    /**
     * Adds one timeline row to progress_layout without clearing it, so callers must clear the
     * layout before rebuilding.
     */
    fun addProgressItem(number: String, info: String, time: String) {
        val view = View.inflate(baseContext, R.layout.order_progress_item, null)
        val tvNumber = view.findViewById<TextView>(R.id.tv_number)
        val tvInfo = view.findViewById<TextView>(R.id.tv_info)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        tvNumber.text = number
        tvInfo.text = info
        tvTime.text = time
        val progressLayout = findViewById<LinearLayout>(R.id.progress_layout)
        progressLayout.addView(view)
    }

    override fun onChangeDetail(data: ChangeDetailData) {
        showSuccess()
        // The pay bar is hidden first and then shown again only in the status 20 branch. A reload
        // after payment therefore removes it.
        val bottomLayout = findViewById<RelativeLayout>(R.id.bottom_layout)
        bottomLayout.visibility = View.GONE
        payPrice = data.result!!.payPrice
        changeOrderNo = data.result!!.changeOrderNo!!
        val tvAllPrice = findViewById<TextView>(R.id.tv_all_price)
        tvAllPrice.text = "" + data.result!!.payPrice
        // Status 10, 20 and 30 each have their own icon and text. 40 and 50 share the failure
        // text, and any other value falls back to the processing text.
        when (data.result!!.orderStatus) {
            10 -> {
                val ivChangeStatus = findViewById<ImageView>(R.id.iv_change_status)
                ivChangeStatus.setImageResource(R.mipmap.alter_ticket_process)
                val tvChangeStatus = findViewById<TextView>(R.id.tv_change_status)
                tvChangeStatus.text = "改签审核中"
                val tvChangeInfo = findViewById<TextView>(R.id.tv_change_info)
                tvChangeInfo.text = "乘机人 ${passengerNames}的机票改签审核中"
            }
            20 -> {
                val bottomLayout = findViewById<RelativeLayout>(R.id.bottom_layout)
                bottomLayout.visibility = View.VISIBLE
                val ivChangeStatus = findViewById<ImageView>(R.id.iv_change_status)
                ivChangeStatus.setImageResource(R.mipmap.alter_ticket_process)
                val tvChangeStatus = findViewById<TextView>(R.id.tv_change_status)
                tvChangeStatus.text = "改签待支付"
                val tvChangeInfo = findViewById<TextView>(R.id.tv_change_info)
                tvChangeInfo.text = "乘机人 ${passengerNames}的机票改签待支付"
            }
            30 -> {
                val ivChangeStatus = findViewById<ImageView>(R.id.iv_change_status)
                ivChangeStatus.setImageResource(R.mipmap.alter_ticket_successful)
                val tvChangeStatus = findViewById<TextView>(R.id.tv_change_status)
                tvChangeStatus.text = "改签成功"
                val tvChangeInfo = findViewById<TextView>(R.id.tv_change_info)
                tvChangeInfo.text = "乘机人 ${passengerNames}的机票改签成功"
            }
            40, 50 -> {
                val ivChangeStatus = findViewById<ImageView>(R.id.iv_change_status)
                ivChangeStatus.setImageResource(R.mipmap.alter_ticket_fail)
                val tvChangeStatus = findViewById<TextView>(R.id.tv_change_status)
                tvChangeStatus.text = "改签失败"
                val tvChangeInfo = findViewById<TextView>(R.id.tv_change_info)
                tvChangeInfo.text = "乘机人 ${passengerNames}的机票改签失败"
            }
            else -> {
                val ivChangeStatus = findViewById<ImageView>(R.id.iv_change_status)
                ivChangeStatus.setImageResource(R.mipmap.alter_ticket_process)
                val tvChangeStatus = findViewById<TextView>(R.id.tv_change_status)
                tvChangeStatus.text = "改签处理中"
                val tvChangeInfo = findViewById<TextView>(R.id.tv_change_info)
                tvChangeInfo.text = "乘机人 ${passengerNames}的机票改签处理中"
            }
        }
        val tvAllChangePrice = findViewById<TextView>(R.id.tv_all_change_price)
        tvAllChangePrice.text = "¥" + data.result!!.payPrice
        val tvTimeCity = findViewById<TextView>(R.id.tv_time_city)
        tvTimeCity.text = "" + data.result!!.depDate + " " + data.result!!.depCity + "—" + data.result!!.arrCity
        val tvChangeCity = findViewById<TextView>(R.id.tv_change_city)
        tvChangeCity.text = "" + data.result!!.depCity + "—" + data.result!!.arrCity
        val tvChangeName = findViewById<TextView>(R.id.tv_change_name)
        tvChangeName.text = passengerNames
        val tvStartAirport = findViewById<TextView>(R.id.tv_start_airport)
        tvStartAirport.text = data.result!!.depName
        // A meal value of 0 selects the no-meal label; any other value selects the has-meal label.
        val meal = if (data.result!!.meal == 0) {
            "无餐食"
        } else {
            "有餐食"
        }
        val ivPlaneLogo = findViewById<ImageView>(R.id.iv_plane_logo)
        loadResizedUrl(ivPlaneLogo, data.result!!.airlineLogo!!, 2131099714, 50, 50)
        val tvPlaneInfo = findViewById<TextView>(R.id.tv_plane_info)
        tvPlaneInfo.text = "" + data.result!!.airlineName + data.result!!.flightNo + " | " + data.result!!.planeCnName + " | " + meal
        val tvEndAirport = findViewById<TextView>(R.id.tv_end_airport)
        tvEndAirport.text = data.result!!.arrName
        // Both times are parsed with the pattern "yyyy-MM-dd HH:mm". The duration is arrival minus
        // departure in milliseconds, so 08:00 to 10:30 on the same day passes 9,000,000 to
        // formatDateTime.
        val startTime = TimeUtils.stringToDate(data.result!!.depDate, "yyyy-MM-dd HH:mm").time
        val endTime = TimeUtils.stringToDate(data.result!!.arrDate, "yyyy-MM-dd HH:mm").time
        val tvIntervalTime = findViewById<TextView>(R.id.tv_interval_time)
        tvIntervalTime.text = TimeUtils.formatDateTime(endTime - startTime)
        val tvStartTime = findViewById<TextView>(R.id.tv_start_time)
        tvStartTime.text = TimeUtils.dateFormat(startTime, "HH:mm")
        val tvEndTime = findViewById<TextView>(R.id.tv_end_time)
        tvEndTime.text = TimeUtils.dateFormat(endTime, "HH:mm")
        val progressLayout = findViewById<LinearLayout>(R.id.progress_layout)
        // Cleared so that a reload rebuilds the timeline rather than appending to the old rows.
        progressLayout.removeAllViews()
        // Timeline steps are numbered by how many of them actually happened
        addProgressItem("1", "提交申请", data.result!!.addTime!!)
        // With a pay time and a success time the steps are 1, 2 and 3. With no pay time but a
        // failed time, the failure becomes step 2. Success is checked before failure, so when both
        // times are set only the success row appears.
        if (!TextUtils.isEmpty(data.result!!.payTime)) {
            addProgressItem("2", "用户支付时间", data.result!!.payTime!!)
            if (!TextUtils.isEmpty(data.result!!.successTime)) {
                addProgressItem("3", "改签成功", data.result!!.successTime!!)
            } else if (!TextUtils.isEmpty(data.result!!.failedTime)) {
                addProgressItem("3", "改签失败", data.result!!.failedTime!!)
            }
        } else {
            if (!TextUtils.isEmpty(data.result!!.successTime)) {
                addProgressItem("2", "改签成功", data.result!!.successTime!!)
            } else if (!TextUtils.isEmpty(data.result!!.failedTime)) {
                addProgressItem("2", "改签失败", data.result!!.failedTime!!)
            }
        }
    }

    /**
     * Closes the dialog it was built with; it is attached to the password sheet's close icon.
     */
    private class DismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }
}
