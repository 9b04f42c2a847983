package com.app.sportydy.function.order.fragment

import android.content.DialogInterface

// negative button of the delete dialog; the dialog closes by itself
internal object DismissDeleteOrderListener : DialogInterface.OnClickListener {
    /**
     * Holds no state, so this one instance serves every delete dialog.
     */
    override fun onClick(di: DialogInterface?, i: Int) {

    }
}
