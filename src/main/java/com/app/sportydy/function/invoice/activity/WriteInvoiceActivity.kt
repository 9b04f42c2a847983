/*
 * Collects invoice details for an order, checks them and submits them through the presenter, and
 * runs a payment step when the invoice is on paper. initData reads the order data from the intent.
 * With a passed InvoiceInfo, the form is filled and locked. Without one, the presenter is asked
 * and onInvoiceInfo fills the form. invoiceType decides which fields updateInvoiceTypeView shows
 * and which fields submitInvoice checks and sends. For paper invoices, onInvoicePay opens the
 * pay-mode dialog, which may lead to the password dialog and then to submitPayment; the result
 * comes back as a PayStatusEvent over EventBus, which is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.app.sportydy.function.invoice.activity

import android.os.Bundle
import android.view.View
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.password.PayPasswordView
import com.app.sportydy.function.home.activity.SetPasswordActivity
import com.app.sportydy.function.order.bean.InvoiceInfo
import com.app.sportydy.function.order.bean.InvoiceInfoData
import com.app.sportydy.function.order.bean.InvoicePayData
import com.app.sportydy.function.order.bean.InvoiceStatusEvent
import com.app.sportydy.invoice.model.InvoiceModel
import com.app.sportydy.invoice.presenter.InvoicePresenter
import com.app.sportydy.view.invoice.InvoiceView
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.payment.PaymentManager
import com.app.sportydy.payment.SelectPayModeDialog
import com.app.sportydy.utils.IntentUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.activity_write_invoice.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 开发票页面
 */
class WriteInvoiceActivity : SportBaseActivity<InvoiceModel, InvoiceView, InvoicePresenter>(), InvoiceView {

    /**
     * initData requires the "orderId" extra; the value is sent unchanged as "orderId" in the
     * invoice request.
     */
    private var orderId: String = ""
    /**
     * Falls back to 0 when the caller gives no "invoiceSource" extra, and is passed through to the
     * request unchanged.
     */
    private var invoiceSource = 0
    private var invoiceType = 1    // 默认选择电子发票 1：电子发票，2：纸质发票
    /**
     * Set from the pay-mode dialog; when equal to PaymentManager.walletType, a password is
     * required and sent.
     */
    private var payMethod = ""
    /**
     * Taken from the invoice response and compared with the amount reported by the pay-mode
     * dialog, e.g. 50.0 against 80 shows the low-balance toast and does not pay.
     */
    private var payAmount = 0
    /**
     * Filled only by the password dialog and sent only for wallet payments.
     */
    private var password = ""
    /**
     * Returned by the invoice request and sent as "orderIds" when paying.
     */
    private var invoiceSn = ""
    /**
     * A non-null value puts the page in read-only mode showing an invoice that was already
     * submitted.
     */
    private var invoiceInfo: InvoiceInfo? = null

    override fun getLayoutId(): Int {
        return 2131492950
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun initData() {
        orderId = intent.getStringExtra("orderId")!!
        invoiceSource = intent.getIntExtra("invoiceSource",0)
        invoiceInfo = intent.getParcelableExtra("invoiceInfo")
        // Without passed info, the presenter loads any saved invoice data, which arrives in
        // onInvoiceInfo.
        if(invoiceInfo == null) {
            mPresenter?.getInvoiceInfo()
        } else {
            // Read-only mode disables both type tabs and every input, and hides tv_sure so
            // submitInvoice cannot be reached.
            tv_electronic_invoice.isEnabled = false
            tv_paper_invoice.isEnabled = false
            tv_sure.visibility = View.GONE
            et_company_name.isEnabled = false
            et_company_name.isFocusable = false
            et_company_name.isFocusableInTouchMode = false
            et_identification_number.isEnabled = false
            et_identification_number.isFocusable = false
            et_identification_number.isFocusableInTouchMode = false
            et_user_phone.isEnabled = false
            et_user_phone.isFocusable = false
            et_user_phone.isFocusableInTouchMode = false
            et_user_email.isEnabled = false
            et_user_email.isFocusable = false
            et_user_email.isFocusableInTouchMode = false
            et_user_name.isEnabled = false
            et_user_name.isFocusable = false
            et_user_name.isFocusableInTouchMode = false
            et_user_address.isEnabled = false
            et_user_address.isFocusable = false
            et_user_address.isFocusableInTouchMode = false
            // The !! holds because this branch runs only when invoiceInfo was found to be
            // non-null.
            fillInvoiceInfo(invoiceInfo!!)
        }
    }

    override fun initView() {
        iv_back.setOnClickListener {
            finish()
        }

        // 默认电子发票
        updateInvoiceTypeView()

        tv_electronic_invoice.setOnClickListener {
            invoiceType = 1
            updateInvoiceTypeView()
        }

        tv_paper_invoice.setOnClickListener {
            invoiceType = 2
            updateInvoiceTypeView()
        }

        tv_sure.setOnClickListener { submitInvoice() }
    }

    /**
     * Overwrites invoiceType with the saved type, so the view and any later submit follow it. Only
     * the fields of that type are filled, and the other fields keep their current text.
     */
    private fun fillInvoiceInfo(invoiceInfo: InvoiceInfo) {
        invoiceType = invoiceInfo.invoiceType
        updateInvoiceTypeView()
        et_company_name.setText(invoiceInfo.title)
        et_identification_number.setText(invoiceInfo.taxNo)
        et_user_phone.setText(invoiceInfo.mobile)
        if(invoiceType == 1) {
            et_user_email.setText(invoiceInfo.email)
        } else {
            et_user_name.setText(invoiceInfo.name)
            et_user_address.setText(invoiceInfo.address)
        }
    }


    /**
     * A value of 1 shows only the email row. Any other value shows the name, address, divider and
     * tips, and swaps the selected styling between the two tabs.
     */
    private fun updateInvoiceTypeView() {
        if (invoiceType == 1) {
            tv_electronic_invoice.setTextColor(resources.getColor(2131099729))
            tv_electronic_invoice.setBackgroundResource(2131230825)
            tv_paper_invoice.setTextColor(resources.getColor(2131099707))
            tv_paper_invoice.setBackgroundResource(2131230847)

            // 显示电子邮箱
            email_layout.visibility = View.VISIBLE
            address_layout.visibility = View.GONE
            name_layout.visibility = View.GONE
            view_line.visibility = View.GONE
            tv_tips.visibility = View.GONE
        } else {
            tv_electronic_invoice.setTextColor(resources.getColor(2131099707))
            tv_electronic_invoice.setBackgroundResource(2131230847)
            tv_paper_invoice.setTextColor(resources.getColor(2131099729))
            tv_paper_invoice.setBackgroundResource(2131230825)

            // 显示邮寄地址和真实姓名
            email_layout.visibility = View.GONE
            address_layout.visibility = View.VISIBLE
            name_layout.visibility = View.VISIBLE
            view_line.visibility = View.VISIBLE
            tv_tips.visibility = View.VISIBLE
        }
    }

    /**
     * Checks run in order, and the first empty field shows its toast and stops the submit. For
     * example, a paper invoice with an empty name shows "请填写收票人姓名", and the address is never
     * checked. Every value is trimmed first, so input that is only spaces counts as empty.
     */
    private fun submitInvoice() {
        val companyName = et_company_name.text.toString().trim()
        if (companyName.isEmpty()) {
            ToastUtils.showFormat("请填写单位名称")
            return
        }

        val identificationNumber = et_identification_number.text.toString().trim()
        if (identificationNumber.isEmpty()) {
            ToastUtils.showFormat("请填写纳税人识别号")
            return
        }

        val userPhone = et_user_phone.text.toString().trim()
        if (userPhone.isEmpty()) {
            ToastUtils.showFormat("请填写收票人手机号")
            return
        }

        if (invoiceType == 1) {
            val userEmail = et_user_email.text.toString().trim()
            if (userEmail.isEmpty()) {
                ToastUtils.showFormat("请填写收票人邮箱")
                return
            }
        }

        if (invoiceType == 2) {
            // 纸质发票需要姓名和地址
            val userName = et_user_name.text.toString().trim()
            if (userName.isEmpty()) {
                ToastUtils.showFormat("请填写收票人姓名")
                return
            }

            val userAddress = et_user_address.text.toString().trim()
            if (userAddress.isEmpty()) {
                ToastUtils.showFormat("请填写收票人地址")
                return
            }
        }

        // 提交请求
        val params = HashMap<String, Any>().apply {
            // The request holds only the fields of the chosen type: email for 1, or address and
            // name otherwise.
            put("orderId", orderId)
            put("invoiceSource",invoiceSource)
            put("invoiceType", invoiceType)
            put("title", et_company_name.text.toString().trim())
            put("taxNo", et_identification_number.text.toString().trim())
            put("mobile", et_user_phone.text.toString().trim())

            if (invoiceType == 1) {
                put("email", et_user_email.text.toString().trim())
            } else {
                put("address", et_user_address.text.toString().trim())
                put("name", et_user_name.text.toString().trim())
            }
        }

        // The presenter replies through onInvoicePay on success or through onError.
        mPresenter?.payInvoice(params)
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
    }



    /**
     * Only paper invoices (type 2) go on to payment. Any other type counts as finished as soon as
     * the request succeeds.
     */
    override fun onInvoicePay(t: InvoicePayData) {
        // 纸质发票
        if(invoiceType == 2) {
            //提交成功
            invoiceSn = t.data.invoiceSn
            payAmount = t.data.payAmount
            PaymentManager.getInstance().showPayModeDialog(
                this,
                object : SelectPayModeDialog.OnPayModeSelectedListener {
                    override fun onPaySelected(
                        selectMode: String,
                        balanceEnabled: Boolean,
                        amount: Float
                    ) {
                        payMethod = selectMode
                        // For wallet payments, a low balance stops with a toast. With a high
                        // enough balance, balanceEnabled decides between the password dialog and
                        // SetPasswordActivity; the second path does not resume payment here. Other
                        // methods pay at once, with no password.
                        if (payMethod == PaymentManager.walletType) {
                            if (amount < payAmount) {
                                ToastUtils.showFormat("余额不足请充值！")
                            } else {
                                if (balanceEnabled) {
                                    showPasswordDialog()
                                } else {
                                    // 未设置密码
                                    IntentUtils.newIntentBuilder(
                                        this@WriteInvoiceActivity,
                                        SetPasswordActivity::class.java
                                    ).start()
                                }
                            }
                        } else {
                            submitPayment()
                        }
                    }
                })
        } else {
            // 电子发票
            finishWithSuccess()
        }
    }

    /**
     * Shows a bottom sheet with a PayPasswordView. Once the password is complete, it is stored,
     * the sheet closes and payment is submitted. The close icon only dismisses the sheet.
     */
    private fun showPasswordDialog() {
        val contentView = PayPasswordView(this)
        val dialog = BottomSheetDialog(this)
        contentView.setPasswordFullListener { password: String ->
            this.password = password
            dialog.dismiss()
            submitPayment()
        }
        contentView.ivClose.setOnClickListener(DismissClickListener(dialog))
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Builds the pay request from the stored invoiceSn, payAmount and payMethod, and takes userId
     * from SportPrefs with 0 as the default. The outcome comes back as a PayStatusEvent, not as a
     * return value.
     */
    private fun submitPayment() {
        val params = HashMap<String,Any>()
        val userId = SportPrefs.getInstance().get("USER_ID", 0)!!
        params["userId"] = userId
        params["orderIds"] = invoiceSn
        if (payMethod == PaymentManager.walletType) {
            params["password"] = password
        }
        params["amount"] = payAmount
        params["orderType"] = PaymentManager.invoiceType
        params["method"] = payMethod
        PaymentManager.getInstance().pay(params,this)
    }

    // 支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        // The loading state is cleared for every status, but only status 0 closes the page. Any
        // other status leaves the user here to try again.
        hideLoading()
        if (status.status == 0) {
            finishWithSuccess()
        }
    }

    /**
     * Posts InvoiceStatusEvent after closing, so other subscribers can react to the submitted
     * invoice.
     */
    private fun finishWithSuccess() {
        finish()
        ToastUtils.showFormat("开票申请已提交！")
        val myEvent = InvoiceStatusEvent()
        EventBus.getDefault().post(myEvent)
    }

    /**
     * Null data leaves the form as it is, and the page stays editable because invoiceInfo is still
     * null.
     */
    override fun onInvoiceInfo(t: InvoiceInfoData) {
        // 填写已经提交的发票信息
        t.data?.let { fillInvoiceInfo(it) }
    }

    // 底部弹出框取消
    private class DismissClickListener(dialog: BottomSheetDialog) : View.OnClickListener {
        /**
         * Holds the sheet that onClick dismisses. The instance is set once in init.
         */
        private val dialog: BottomSheetDialog

        override fun onClick(v: View) {
            dialog.dismiss()
        }

        init {
            this.dialog = dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式状态栏颜色
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
        // Registration lets onEventMessage receive PayStatusEvent on the main thread, and it must
        // be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
