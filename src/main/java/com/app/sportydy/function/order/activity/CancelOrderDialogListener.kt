/*
 * Negative-button handler for the cancel-order dialog; its empty onClick means clicking only
 * closes the dialog.
 */
package com.app.sportydy.function.order.activity

import android.content.DialogInterface

internal object CancelOrderDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }

}
