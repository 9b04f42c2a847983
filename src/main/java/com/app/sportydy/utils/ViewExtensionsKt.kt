/*
 * Small view and data helpers: a preset indicator for the custom Banner, a numeric-string check,
 * and two ways to pull a url out of JSON-looking picture text. There is also a SlidingTabLayout
 * adapter that takes lists instead of arrays.
 */
package com.app.sportydy.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.app.sportydy.R
import com.app.sportydy.custom.view.banner.Banner
import com.app.sportydy.custom.view.banner.IndicatorView
import com.app.sportydy.function.shopping.bean.PicUrl
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import org.json.JSONObject

fun com.app.sportydy.custom.view.banner.Banner.createDefaultIndicator(): com.app.sportydy.custom.view.banner.Banner {
    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Places the indicator centered at the bottom of the banner, raised by the dp_10 dimension.
    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    params.bottomMargin = resources.getDimension(R.dimen.dp_10).toInt()
    setIndicator(IndicatorView(context)
            .setIndicatorRatio(1f)
            .setIndicatorRadius(2f)
            .setIndicatorSelectedRatio(3f)
            .setIndicatorSelectedRadius(2f)
            .setIndicatorSpacing(3f)
            .setIndicatorStyle(1)
            .setIndicatorColor(Color.GRAY)
            .setIndicatorSelectorColor(Color.WHITE)
            .setParams(params))
    return this
}
fun String.ifNumeric(): String? {
    val regex = "-?\\d+(\\.\\d+)?"
    // The whole string must match, so "12" and "-3.5" pass, while "1.", ".5", "+1" and "1e3" yield
    // null.
    return if(this.matches(Regex(regex))) this else null
}
fun RequestManager.loadJson(json: String): RequestBuilder<Drawable> {

        // Only text that starts with { and ends with } is parsed, and such text that is not valid
        // JSON makes JSONObject throw. Without a url key, or for any other text, the raw string is
        // loaded.
        if(json.startsWith("{") && json.endsWith("}")){
            val jsonObject = JSONObject(json)
            if(jsonObject.has("url")){
                return load(jsonObject.getString("url")+ "@400x400.jpg")
            }
        }

    return this.load(json)
}
fun parseJsonUrl(json: String): String{
    var result = json
        // Uses Gson with PicUrl instead of JSONObject; text that does not look like an object is
        // returned unchanged.
        if(json.startsWith("{") && json.endsWith("}")){
            val picUrl = Gson().fromJson(json, PicUrl::class.java)
            if (picUrl != null) {
                result = picUrl.url
            }
        }
    return result
}

fun SlidingTabLayout.setupViewPager(pager: ViewPager?, titleList: ArrayList<String>,
                                    ac: FragmentActivity, fraglist: ArrayList<Fragment>) {
    setViewPager(pager, titleList.toTypedArray(), ac, fraglist)
}

/**
 * Gives Java callers a static ifNumericOf with the same result as the extension.
 */
@JvmName("ifNumericOf")
fun ifNumeric(s: String): String? = s.ifNumeric()
