/*
 * Writes text to, and reads the first item of, the system clipboard through the context held by
 * AppContext, so AppContext.context must be set before either call.
 */
package com.app.sportydy.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Reads and writes the system clipboard.
 */
object ClipboardUtils {
    /**
     * Looked up again on every access instead of being cached.
     */
    private val clipboard: ClipboardManager
        get() = AppContext.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @JvmStatic
    fun copyToClipboard(text: String?) {
        // Null text is stored as an empty string, and the copied toast shows on every call.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        ToastUtils.show("已复制")
    }

    @JvmStatic
    fun getClipboardText(): String? {
        val clip = clipboard.primaryClip ?: return null
        // An empty clip gives null, just like a missing one. Otherwise only item 0 is read,
        // coerced to text.
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(AppContext.mContext)?.toString()
    }
}
