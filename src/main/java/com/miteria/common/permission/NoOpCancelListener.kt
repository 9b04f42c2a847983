/*
 * Dialog cancel listener that does nothing, shared as one object.
 */
package com.miteria.common.permission

import android.content.DialogInterface

internal object NoOpCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
    }
}
