/*
 * Ticket dialog on BaseTicketDialog that adds only a close button, with full-width, content-height
 * sizing; the caller's view supplies all content.
 */
package com.app.sportydy.function.ticket.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.app.sportydy.R
import com.app.sportydy.utils.CommonUtils

class SimpleTicketDialog(ctx: Context, contentView: View) : BaseTicketDialog(ctx, contentView) {

    init {
        initCloseButton()
    }

    override fun computeWidth(): Int {
        return CommonUtils.getScreenWidth()
    }

    override fun computeHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * The content view must contain an iv_close view for this lookup.
     */
    private fun initCloseButton() {
        contentView.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}
