package com.app.sportydy.utils

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.util.TypedValue
import java.text.DecimalFormat

/**
 * Small helpers the screens share: sizes, numbers, phone numbers, calls and the last known location.
 */
object CommonUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, AppContext.mContext.resources.displayMetrics
    ).toInt()

    @JvmStatic
    fun getScreenWidth(): Int = AppContext.mContext.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = AppContext.mContext.resources.displayMetrics.heightPixels

    /** "12.50" -> "12.5", "12.00" -> "12". */
    @JvmStatic
    fun formatNumber(number: Double): String = DecimalFormat("0.##").format(number)

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = phone != null && phone.matches(Regex("1\\d{10}"))

    /** The birthday in an 18-digit ID card number, as yyyy-MM-dd; "" when the number is not one. */
    @JvmStatic
    fun formatIdCardBirthday(idNo: String?): String {
        if (idNo == null || idNo.length != 18) return ""
        return idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14)
    }

    /** The extension after the last dot of the URL's path, "" when there is none. */
    @JvmStatic
    fun getFileExtension(url: String): String {
        val path = url.substringBefore('?').substringAfterLast('/')
        return if (path.contains('.')) path.substringAfterLast('.') else ""
    }

    /** Calls the number (the caller has asked for CALL_PHONE). */
    @JvmStatic
    fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.mContext.startActivity(intent)
    }

    /** The newest last known location among the enabled providers, or null. */
    @JvmStatic
    @Suppress("MissingPermission")
    fun getBestLastKnownLocation(locationManager: LocationManager): Location? {
        var best: Location? = null
        for (provider in locationManager.getProviders(true)) {
            val location = locationManager.getLastKnownLocation(provider) ?: continue
            if (best == null || location.time > best.time) {
                best = location
            }
        }
        return best
    }
}
