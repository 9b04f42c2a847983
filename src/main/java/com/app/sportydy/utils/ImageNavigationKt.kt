package com.app.sportydy.utils

import android.content.Context
import android.widget.ImageView
import com.app.sportydy.function.shopping.activity.MatchDetailActivity
import com.app.sportydy.function.shopping.activity.ProductDetailActivity
import com.bumptech.glide.Glide

fun ImageView.loadUrl(url: String?, placeholder: Int) {
    Glide.with(context).load(url).centerCrop().dontAnimate().placeholder(placeholder).error(placeholder).into(this)
}

fun ImageView.loadResizedUrl(url: String, placeholder: Int, width: Int, height: Int) {
    var finalUrl = url
    val suffix = CommonUtils.getFileExtension(url)
    // Only URLs containing this host get a size suffix; with suffix "png", width 200 and height
    // 100, "!200x100.png" is appended.
    if (url.contains("i.imagecdn.example")) {
        finalUrl += "!" + width + "x" + height + "." + suffix
    }
    Glide.with(context).load(finalUrl).centerCrop().dontAnimate().placeholder(placeholder).error(placeholder).into(this)
}

fun Context.startProductActivity(type: Int, proId: String) {
    // Type 2 opens MatchDetailActivity and any other type opens ProductDetailActivity; both get
    // proId as a String extra under "id".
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

fun Context.newIntentBuilder(cls: Class<*>): IntentBuilder {
    return IntentBuilder(this, cls)
}

fun loadUrl(view: ImageView, url: String?, placeholder: Int) = view.loadUrl(url, placeholder)

fun loadResizedUrl(view: ImageView, url: String, placeholder: Int, width: Int, height: Int) =
    view.loadResizedUrl(url, placeholder, width, height)

fun startProductActivity(context: Context, type: Int, proId: String) = context.startProductActivity(type, proId)
