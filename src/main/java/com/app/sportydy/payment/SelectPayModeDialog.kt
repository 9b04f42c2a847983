/*
 * Shows a bottom-sheet dialog where the user picks Alipay, WeChat Pay or wallet balance. The
 * choice is reported to callback together with the current balanceEnabled and amount. Callers set
 * callback, balanceEnabled and amount on the instance. amount can be set before or after the
 * dialog is shown, because onCreate also writes it into the label. The close button only dismisses
 * the dialog and sends no callback.
 */
package com.app.sportydy.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R

class SelectPayModeDialog(mContext: Context) : Dialog(mContext, R.style.dialog) {

    var callback: OnPayModeSelectedListener? = null

    var balanceEnabled = false

    var amount =0f
        set(value){
            field = value
            // Before onCreate has set the content view, this lookup finds nothing, so the safe
            // call skips the update and onCreate later shows the stored value.
            val tvAccountMoney = findViewById<TextView>(R.id.tv_account_money)
            tvAccountMoney?.text = value.toString()
        }

    interface OnPayModeSelectedListener {
        fun onPaySelected(payMode: String, balanceEnabled: Boolean, amount: Float)
    }

    init {
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_pay_mode)
        findViewById<TextView>(R.id.tv_account_money).text = amount.toString()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.AnimBottom)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<RelativeLayout>(R.id.zhifubao_layout).setOnClickListener {
            dismiss()
            callback?.onPaySelected(
                PaymentManager.alipayMethod,
                this.balanceEnabled,
                this.amount
            )
        }
        findViewById<RelativeLayout>(R.id.weixin_layout).setOnClickListener {
            dismiss()
              callback?.onPaySelected(PaymentManager.wxpayMethod,this.balanceEnabled,this.amount)
        }
        findViewById<RelativeLayout>(R.id.balance_layout).setOnClickListener {
            // Unlike the other two options, the wallet option notifies the callback before
            // dismissing.
            callback?.onPaySelected(PaymentManager.walletType,this.balanceEnabled,this.amount)
            dismiss()
        }
    }
}
