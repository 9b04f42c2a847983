/*
 * Shows a loading dialog that back presses and outside taps cannot cancel, laid out full width at
 * the centre with no dim behind it.
 */
package com.app.sportydy.custom.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.app.sportydy.R

class LoadingDialog(mContext: Context):Dialog(mContext,R.style.dialog) {
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        // 设置窗口大小
        window!!.run {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Zero dim leaves the screen behind fully visible.
            setDimAmount(0f)
        }
    }
}
