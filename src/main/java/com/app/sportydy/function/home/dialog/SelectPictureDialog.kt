/*
 * A cancelable dialog that sits at the bottom of the screen at full width and asks where a picture
 * should come from: the take-photo row reports 1 and the album row reports 2 to listener, then the
 * dialog closes, while cancel closes it without calling listener.
 */
package com.app.sportydy.function.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.app.sportydy.R

class SelectPictureDialog(mContext: Context) : Dialog(mContext, 2131886316) {

    /**
     * This callback is optional; with a null listener, taps still dismiss the dialog but deliver
     * no value.
     */
    var listener :OnPictureSelectListener?=null

    init {

        //允许取消窗口
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492995)
        window!!.let {
            // 弹窗位于底部
            it.setGravity(Gravity.BOTTOM)
            // 设置弹窗动画
            it.setWindowAnimations(2131886802)
            // 设置弹窗宽度改变
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        findViewById<TextView>(R.id.tv_take_photo).setOnClickListener {
            listener?.onPictureSelected(1)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_take_album).setOnClickListener {
            listener?.onPictureSelected(2)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
    /**
     * Callers receive only the Int code, so they must map 1 and 2 back to the two rows above.
     */
    interface OnPictureSelectListener{
        fun onPictureSelected(picture:Int)
    }
}
