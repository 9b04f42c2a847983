/*
 * Shows the dialog_fuel_oil layout as a cancelable dialog pinned to the bottom of the screen. It
 * spans the full width, is as tall as its content, and uses the fuel_oil_anim window animations.
 * The iv_close icon dismisses it.
 */
package com.app.sportydy.function.ticket.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.app.sportydy.R

class BuildFuelOilDialog(mContext: Context) : Dialog(mContext, R.style.ShareDialog) {

    init {
        this.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fuel_oil)
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.fuel_oil_anim)
        // A MATCH_PARENT width with bottom gravity makes the dialog span the screen edge to edge.
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

}
