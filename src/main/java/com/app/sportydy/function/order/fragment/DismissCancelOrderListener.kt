package com.app.sportydy.function.order.fragment

import android.content.DialogInterface

// negative button of the cancel dialog; the dialog closes by itself
internal object DismissCancelOrderListener : DialogInterface.OnClickListener {
    /**
     * Holds no state, so this one instance serves every cancel dialog.
     */
    override fun onClick(di: DialogInterface?, i: Int) {

    }
}
