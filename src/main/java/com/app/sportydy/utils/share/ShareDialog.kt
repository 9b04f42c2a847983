/*
 * Shows a full-width share sheet pinned to the bottom of the screen with two choices. A tap on
 * either reports a number to the caller's listener and then closes the dialog.
 */
package com.app.sportydy.utils.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.app.sportydy.R

class ShareDialog constructor(mContext: Context) : Dialog(mContext, R.style.BottomDialog) {

    var listener: OnShareListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.shareWindow)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<RelativeLayout>(R.id.wx_layout).setOnClickListener {
            // The wx layout reports 1 and the circle layout reports 2. With no listener set, a tap
            // only dismisses.
            listener?.onShare(1)
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.circle_layout).setOnClickListener {
            listener?.onShare(2)
            dismiss()
        }
    }

    interface OnShareListener {
        fun onShare(type: Int)
    }

    init {
        setCancelable(true)
    }
}
