/*
 * Sends messages to Android's log under one tag. Most methods forward to log at debug level, while
 * i logs at info and e at error.
 */
package com.app.sportydy.utils

import android.util.Log

/**
 * The app's debug log.
 */
object Logger {
    private const val TAG = "sportydy"

    @JvmStatic
    fun log(message: String?) {
        // A null message is written as the text null instead of being passed to Log.
        Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    fun debug(message: String?) = log(message)

    @JvmStatic
    fun d(message: String?) = log(message)

    @JvmStatic
    fun i(message: String?) {
        Log.i(TAG, message ?: "null")
    }

    @JvmStatic
    fun json(json: String?) = log(json)

    @JvmStatic
    fun logMessage(message: String?) = log(message)

    /**
     * A null object is logged as null, and any other object is logged through its toString.
     */
    @JvmStatic
    fun logObject(o: Any?) = log(o?.toString())

    @JvmStatic
    fun e(o: Any?) {
        Log.e(TAG, o?.toString() ?: "null")
    }
}
