/*
 * Dialog click listener that ignores every click, shared as one object.
 */
package com.miteria.common.permission

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
