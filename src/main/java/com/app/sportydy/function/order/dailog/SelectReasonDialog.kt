/*
 * Bottom-sheet dialog where the user picks one of three reasons, identified by the codes 1, 2 and
 * 4, and reports the pick on confirm. selectedReason holds the current pick; each option row sets
 * it and redraws all three indicator icons. Confirming passes the pick to the listener and
 * dismisses the dialog. The close icon or a cancel dismisses the dialog without calling the
 * listener.
 */
package com.app.sportydy.function.order.dailog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R

class SelectReasonDialog(mContext: Context) : Dialog(mContext, R.style.dialogTheme) {

    /**
     * Starts at 1, so confirming without touching any row reports reason 1; the value survives
     * dismiss, so showing the same instance again keeps the earlier pick.
     */
    var selectedReason = 1

    var listener: OnReasonSelectedListener? = null

    init {
        this.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.layout_dialog_select_reason)

        // Places the sheet at the bottom, full width and as tall as its content, with the slide
        // animation style.
        window!!.run {
            this.setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.bottom_in_out)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            listener?.onReasonSelected(selectedReason)
            dismiss()
        }

        findViewById<RelativeLayout>(R.id.select_layout_1).setOnClickListener {
            selectedReason = 1
            updateSelectIcons()
        }
        findViewById<RelativeLayout>(R.id.select_layout_2).setOnClickListener {
            selectedReason = 2
            updateSelectIcons()
        }
        findViewById<RelativeLayout>(R.id.select_layout_4).setOnClickListener {
            selectedReason = 4
            updateSelectIcons()
        }

        // Draws the starting state so the default reason already shows as selected before any tap.
        updateSelectIcons()
    }

    /**
     * Every call sets all three icons, so exactly one shows the selected image whatever the
     * previous state was.
     */
    private fun updateSelectIcons() {
        findViewById<ImageView>(R.id.iv_select_1).setImageResource(
            if (selectedReason == 1) R.mipmap.ic_shop_address_selected else R.mipmap.ic_shop_address_unselect)
        findViewById<ImageView>(R.id.iv_select_2).setImageResource(
            if (selectedReason == 2) R.mipmap.ic_shop_address_selected else R.mipmap.ic_shop_address_unselect)
        findViewById<ImageView>(R.id.iv_select_4).setImageResource(
            if (selectedReason == 4) R.mipmap.ic_shop_address_selected else R.mipmap.ic_shop_address_unselect)
    }

    interface OnReasonSelectedListener {
        fun onReasonSelected(reason: Int)
    }
}
