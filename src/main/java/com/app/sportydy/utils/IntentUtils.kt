/*
 * Offers the same IntentBuilder construction three ways: a top-level function for Kotlin, plus two
 * objects with static methods callable from Java. Each call returns a new builder for the given
 * context and class.
 */
package com.app.sportydy.utils

import android.content.Context

/** An IntentBuilder that starts [cls] from [context]. */
fun newIntentBuilder(context: Context, cls: Class<*>): IntentBuilder = IntentBuilder(context, cls)

object IntentUtils {
    @JvmStatic
    fun newIntentBuilder(context: Context, cls: Class<*>): IntentBuilder = IntentBuilder(context, cls)
}

/**
 * Behaves the same as IntentUtils.newIntentBuilder.
 */
object SportRouteStart {
    @JvmStatic
    fun buildFrom(context: Context, cls: Class<*>): IntentBuilder = IntentBuilder(context, cls)
}
