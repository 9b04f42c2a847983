/*
 * Shared dialog button listener with an empty body, so the button does nothing beyond closing.
 */
package com.app.sportydy.function.order.activity

import android.content.DialogInterface

internal object CancelClickListener:DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }

}
