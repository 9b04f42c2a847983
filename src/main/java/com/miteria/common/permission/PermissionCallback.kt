package com.miteria.common.permission

import android.app.Activity

/**
 * Results of a PermissionHelper request, handed to the activity or fragment that asked.
 */
interface PermissionCallback {

    fun onPermissionRationale(activity: Activity, requestCode: Int)

    fun onPermissionGranted(activity: Activity, requestCode: Int) {}

    fun onPermissionDenied(activity: Activity, requestCode: Int, vararg permissions: String)

    fun onPermissionDeniedPermanently(activity: Activity, requestCode: Int, vararg permissions: String)
}
