/*
 * Opens a product's detail screen with the product id as the "id" extra, choosing the match detail
 * for type 2 and the product detail for any other type; a plain-function form serves callers
 * without an extension receiver.
 */
package com.app.sportydy.utils

import android.content.Context
import com.app.sportydy.function.shopping.activity.MatchDetailActivity
import com.app.sportydy.function.shopping.activity.ProductDetailActivity

fun Context.startProductActivity(type: Int, proId: String) {
    // Any type other than 2, unknown values included, falls through to the product detail screen.
    if (type == 2) {
        val intentBuilder = newIntentBuilder(MatchDetailActivity::class.java)
        intentBuilder.putExtra("id", proId)
        intentBuilder.start()
    } else {
        val intentBuilder = newIntentBuilder(ProductDetailActivity::class.java)
        intentBuilder.putExtra("id", proId)
        intentBuilder.start()
    }
}

/**
 * Both functions compile to static startProductActivity(Context, int, String), so this JVM name
 * keeps their signatures from clashing.
 */
@JvmName("startProductActivityFrom")
fun startProductActivity(context: Context, type: Int, proId: String) = context.startProductActivity(type, proId)
