/*
 * Bottom dialog that offers two seat classes, coded 1 and 2. The caller sets the current code with
 * setSeatClass and a listener before showing it; onCreate highlights the matching row and wires
 * both rows. Tapping a row reports that row's code and dismisses the dialog.
 */
package com.app.sportydy.function.ticket.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R

/**
 * 选择 经济舱或者商务舱
 */
 class SelectTicketTypeDialog(mContext: Context) : Dialog(mContext, 2131886316){
     /**
      * Optional; with no listener, a tap only dismisses the dialog.
      */
     private var listener: TicketTypeListener? = null
     /**
      * Defaults to 1; any value other than 1 highlights the business_class_layout row.
      */
     private var seatClass: Int = 1

    fun getListener(): TicketTypeListener? {
        return listener
    }

    fun  setListener(listener: TicketTypeListener?) {
        this.listener = listener
    }

    /**
     * Read only in onCreate, which runs on the first show, so set it before then; later changes do
     * not repaint the rows.
     */
    fun setSeatClass(seatClass: Int) {
        this.seatClass = seatClass
    }

    interface TicketTypeListener {
        fun onTypeSelected(seatClass: Int)
    }

    init {
        // Back press closes the dialog without calling the listener.
        setCancelable(true)
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492997)

        val window = this.window!!

        // Anchored to the bottom edge at full width, with its height wrapping the layout.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(2131886802)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 选中的舱位使用高亮文字颜色和背景
        if (seatClass==1){
            findViewById<TextView>(R.id.tv_economy).setTextColor(context!!.resources.getColor(2131099729))
            findViewById<TextView>(R.id.tv_business).setTextColor(context!!.resources.getColor(2131099707))
            findViewById<RelativeLayout>(R.id.economy_class_layout).setBackgroundResource(2131230829)
            findViewById<RelativeLayout>(R.id.business_class_layout).setBackgroundResource(2131230888)
        }else{
            findViewById<TextView>(R.id.tv_economy).setTextColor(context!!.resources.getColor(2131099707))
            findViewById<TextView>(R.id.tv_business).setTextColor(context!!.resources.getColor(2131099729))
            findViewById<RelativeLayout>(R.id.business_class_layout).setBackgroundResource(2131230829)
            findViewById<RelativeLayout>(R.id.economy_class_layout).setBackgroundResource(2131230888)
        }

        // Reports the fixed code for this row, whatever seatClass was; seatClass itself is left
        // unchanged.
        findViewById<RelativeLayout>(R.id.economy_class_layout).setOnClickListener {
            listener?.onTypeSelected(1)
            dismiss()
        }

        findViewById<RelativeLayout>(R.id.business_class_layout).setOnClickListener {
            listener?.onTypeSelected(2)
            dismiss()
        }
    }
}
