/*
 * Kotlin extensions for loading images into an ImageView with Glide and for starting an
 * IntentBuilder from a Context, plus Java-named static wrappers around them.
 */
package com.app.sportydy.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Center-crops the image without a transition and shows the same placeholder resource while
 * loading and on error.
 */
fun ImageView.loadUrl(url: String?, placeholder: Int) {
    Glide.with(context).load(url).centerCrop().dontAnimate().placeholder(placeholder).error(placeholder).into(this)
}

fun ImageView.loadResizedUrl(url: String, placeholder: Int, width: Int, height: Int) {
    var finalUrl = url
    val suffix = CommonUtils.getFileExtension(url)
    // Only URLs containing this host get a size suffix: width 200, height 100 and extension jpg
    // append "!200x100.jpg".
    if (url.contains("i.imagecdn.example")) {
        finalUrl += "!" + width + "x" + height + "." + suffix
    }
    Glide.with(context).load(finalUrl).centerCrop().dontAnimate().placeholder(placeholder).error(placeholder).into(this)
}

fun Context.newIntentBuilder(cls: Class<*>): IntentBuilder {
    return IntentBuilder(this, cls)
}

@JvmName("loadUrlInto")
fun loadUrl(view: ImageView, url: String?, placeholder: Int) = view.loadUrl(url, placeholder)

@JvmName("loadResizedUrlInto")
fun loadResizedUrl(view: ImageView, url: String, placeholder: Int, width: Int, height: Int) =
    view.loadResizedUrl(url, placeholder, width, height)

