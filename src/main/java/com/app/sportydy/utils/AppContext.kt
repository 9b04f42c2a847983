package com.app.sportydy.utils

import android.content.Context

/**
 * The application's context, set once when the application starts.
 */
object AppContext {
    lateinit var context: Context

    @JvmStatic
    val mContext: Context
        get() = context
}
