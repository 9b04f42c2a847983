/*
 * Shows short toasts through AppContext's context. showFormat and String.toast both end in show.
 */
package com.app.sportydy.utils

import android.widget.Toast

/**
 * Short toasts on the application's context.
 */
object ToastUtils {
    @JvmStatic
    fun show(message: String?) {
        // A null or empty message shows nothing.
        if (!message.isNullOrEmpty()) {
            Toast.makeText(AppContext.mContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showFormat(message: String?) = show(message)
}

fun String.toast() = ToastUtils.show(this)
