/*
 * A dialog click handler that does nothing, so its button only closes the dialog.
 */
package com.app.sportydy.function.ticket.activity

import android.content.DialogInterface

object DeleteCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {

    }
}
