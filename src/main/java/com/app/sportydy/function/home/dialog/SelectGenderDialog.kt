/*
 * A cancelable dialog that sits at the bottom of the screen at full width and reports a gender
 * choice to listener as an Int: the male row sends 1 and the female row sends 2, and either tap
 * closes the dialog, while cancel only closes it.
 */
package com.app.sportydy.function.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.app.sportydy.R

class SelectGenderDialog(mContext: Context) : Dialog(mContext, 2131886316) {

    /**
     * The caller sets this before the user taps; if it is null, the choice is dropped but the
     * dialog still dismisses.
     */
    var listener :OnGenderSelectListener?=null

    init {

        //允许取消窗口
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492992)
        window!!.let {
            // 弹窗位于底部
            it.setGravity(Gravity.BOTTOM)
            // 设置弹窗动画
            it.setWindowAnimations(2131886802)
            // 设置弹窗宽度改变
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        findViewById<TextView>(R.id.tv_male).setOnClickListener {
            listener?.onGenderSelected(1)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_female).setOnClickListener {
            listener?.onGenderSelected(2)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
    interface OnGenderSelectListener{
        fun onGenderSelected(gender:Int)
    }
}
