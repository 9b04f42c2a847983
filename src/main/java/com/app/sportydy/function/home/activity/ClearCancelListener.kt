/*
 * A dialog button listener with an empty body, so the tap just closes the dialog.
 */
package com.app.sportydy.function.home.activity

import android.content.DialogInterface

object ClearCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
