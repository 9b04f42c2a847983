/*
 * Shows an app update prompt that opens on the update panel and switches to a progress bar once a
 * caller reports download progress. The caller wires the update button through sure and may lock
 * the dialog with setIsForcedUpdate. Both of those and setProgress look views up in the layout
 * that onCreate sets, so they work only after the dialog has been created or shown.
 */
package com.app.sportydy.custom.download.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.app.sportydy.R

class AppUpdateDialog(mContext:Context):Dialog(mContext,R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_app_update)
        // 设置窗口大小
        window!!.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.centerDialogAnim)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Start on the update panel; setProgress later reverses these two visibilities.
        findViewById<LinearLayout>(R.id.update_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.progress_layout).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    fun setIsForcedUpdate(isForced:Boolean){
        this.setCancelable(!isForced)
        // INVISIBLE still reserves the button's space in the layout, unlike GONE.
        findViewById<ImageView>(R.id.iv_close).visibility = if(isForced) View.INVISIBLE else View.VISIBLE
    }

    val sure: View
        get() = findViewById<TextView>(R.id.tv_update)

    fun setProgress(progress:Int){
        findViewById<LinearLayout>(R.id.update_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.progress_layout).visibility = View.VISIBLE
        // Each call hides the update panel again, so the first progress update switches the dialog
        // into download mode.
        findViewById<ProgressBar>(R.id.progress).progress = progress
    }
}
