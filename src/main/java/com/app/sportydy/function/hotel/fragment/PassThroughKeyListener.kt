/*
 * Lets a dialog's key events, including back, fall through to default handling by never consuming
 * them.
 */
package com.app.sportydy.function.hotel.fragment

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * 不拦截任何按键事件的监听器
 */
internal object PassThroughKeyListener : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

}
