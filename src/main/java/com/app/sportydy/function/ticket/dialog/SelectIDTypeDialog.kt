/*
 * Bottom sheet offering two cabin choices, economy and business. onCreate highlights the one
 * matching seatClass, and a tap on either row reports 1 or 2 to listener and closes the dialog.
 */
package com.app.sportydy.function.ticket.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R

class SelectIDTypeDialog(mContext: Context) : Dialog(mContext, 2131886316) {

    /**
     * When this is null, a tap still dismisses the dialog but reports nothing.
     */
    var listener: SeatClassListener? = null

    /**
     * 1 highlights economy and any other value highlights business. It is read only in onCreate,
     * so it must be set before the first show.
     */
    var seatClass = 1

    init {
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131492993)

        window!!.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(2131886802)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Both branches swap the same pair of text colours and backgrounds, so exactly one row
        // looks selected.
        if (seatClass == 1) {   //经济仓
            findViewById<TextView>(R.id.tv_economy).setTextColor(context.resources.getColor(2131099729))
            findViewById<TextView>(R.id.tv_business).setTextColor(context.resources.getColor(2131099707))
            findViewById<RelativeLayout>(R.id.id_layout).setBackgroundResource(2131230829)
            findViewById<RelativeLayout>(R.id.business_class_layout).setBackgroundResource(2131230888)
        } else {
            findViewById<TextView>(R.id.tv_economy).setTextColor(context.resources.getColor(2131099707))
            findViewById<TextView>(R.id.tv_business).setTextColor(context.resources.getColor(2131099729))
            findViewById<RelativeLayout>(R.id.business_class_layout).setBackgroundResource(2131230829)
            findViewById<RelativeLayout>(R.id.id_layout).setBackgroundResource(2131230888)
        }

        // id_layout is the economy row: it reports 1, the same value that highlights it through
        // seatClass.
        findViewById<RelativeLayout>(R.id.id_layout).setOnClickListener {
            listener?.onSelected(1)
            dismiss()
        }

        findViewById<RelativeLayout>(R.id.business_class_layout).setOnClickListener {
            listener?.onSelected(2)
            dismiss()
        }
    }

    /**
     * onSelected receives 1 for economy and 2 for business, and is called just before dismiss.
     */
    interface SeatClassListener {
        fun onSelected(seatClass: Int)
    }
}
