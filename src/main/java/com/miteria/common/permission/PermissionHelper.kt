/*
 * Checks and requests Android runtime permissions for an Activity or Fragment and reports the
 * outcome to a PermissionCallback. Callers create it through the factory, set permissions, request
 * code and callback with the chained setters, then call requestPermissions. The host must pass the
 * system result to onRequestPermissionsResult, which sorts it into granted, denied or permanently
 * denied. The single request code is reused for the request, every callback and the settings
 * screen.
 */
package com.miteria.common.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionHelper {
    /**
     * Set by both constructors, and createForFragment rejects fragments without an activity, so
     * the activity!! calls below rely on this value.
     */
    private var activity: Activity? = null
    /**
     * Non-null only in the Fragment form; requests then go through the fragment, so the result
     * arrives at the fragment.
     */
    private var fragment: Fragment? = null
    private var callback: PermissionCallback? = null
    private var requestCode: Int = 0
    private var pendingPermissions: Array<out String>? = null
    /**
     * Maps permission strings to the text shown in the denied message; two permissions can share
     * one text.
     */
    private val permissionNames = HashMap<String, String>()

    private constructor(activity: Activity) {
        this.activity = activity
        initPermissionNames()
    }

    private constructor(fragment: Fragment) {
        this.activity = fragment.activity
        this.fragment = fragment
        initPermissionNames()
    }

    companion object Factory {

        fun createForActivity(activity: Activity?): PermissionHelper {
            if (activity == null) {
                throw RuntimeException("activity not be null")
            }
            return PermissionHelper(activity)
        }

        fun createForFragment(fragment: Fragment?): PermissionHelper {
            // The fragment must be attached, because its activity is captured here and later used
            // for checks, dialogs and callbacks.
            if (fragment == null || !fragment.isAdded || fragment.activity == null) {
                throw RuntimeException("fragment not be null")
            }
            return PermissionHelper(fragment)
        }

        private fun findUngrantedPermissions(context: Context?, vararg permissions: String): Array<out String> {
            val result = ArrayList<String>(1)
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(context!!, it) != PackageManager.PERMISSION_GRANTED) {
                    result.add(it)
                }
            }
            return result.toTypedArray()
        }

        private fun isMarshmallowOrLater(): Boolean {
            // Below API 23 permissions are granted at install, so requestPermissions skips the
            // request there.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }
    }

    private fun handleDenied(vararg permissions: String) {
        // If no denied permission still allows a rationale, the user can no longer be asked, for
        // example after choosing not to be asked again, so the denial is reported as permanent.
        if (noneShouldShowRationale(*permissions)) {
            callback?.onPermissionDeniedPermanently(activity!!, requestCode, *permissions)
        } else {
            callback?.onPermissionDenied(activity!!, requestCode, *permissions)
        }
    }

    private fun noneShouldShowRationale(vararg permissions: String): Boolean {
        return !shouldShowRationale(*permissions)
    }


    private fun initPermissionNames() {
        permissionNames["android.permission.READ_PHONE_STATE"] = "电话"
        permissionNames["android.permission.WRITE_EXTERNAL_STORAGE"] = "存储空间"
        permissionNames["android.permission.READ_CONTACTS"] = "读写通讯录"
        permissionNames["android.permission.WRITE_CONTACTS"] = "读写通讯录"
        permissionNames["android.permission.ACCESS_COARSE_LOCATION"] = "网络定位"
        permissionNames["android.permission.ACCESS_FINE_LOCATION"] = "GPS定位"
    }

    private fun requestMissing(vararg permissions: String) {
        val missingPermissions = findUngrantedPermissions(activity, *permissions)
        // Only permissions not yet held are requested; if every requested one is already held,
        // granted is reported at once with no system prompt.
        if (missingPermissions.isNotEmpty()) {
            // The fragment path delivers the result to the fragment and the activity path to the
            // activity; either host must forward it to onRequestPermissionsResult.
            fragment?.requestPermissions(missingPermissions, requestCode) ?: ActivityCompat.requestPermissions(activity!!, missingPermissions, requestCode)
        } else {
            onAllGranted()
        }
    }


    private fun shouldShowRationale(vararg permissions: String): Boolean {
        // Before API 23 there is no rationale, so handleDenied treats every denial there as
        // permanent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false

        for (permission in permissions) {
            // A single permission that still allows a rationale makes the whole denial
            // non-permanent.
            if (activity?.shouldShowRequestPermissionRationale(permission) == true) {
                return true
            }
        }
        return false
    }

    fun openAppSettings() {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        settingsIntent.data = Uri.fromParts("package", activity?.packageName, null)
        // Started with the same request code so the host can recognise the return in
        // onActivityResult; the activity starts it even in the Fragment form.
        activity!!.startActivityForResult(settingsIntent, requestCode)
    }

    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        val deniedPermissions = ArrayList<String>()

        // grantResults is read at the same index as permissions. Empty arrays mean the request
        // was interrupted, which is treated as a cancellation and reports nothing.
        if (permissions.isEmpty() || grantResults.isEmpty()) return
        for (i in 0 until permissions.size) {
            // Example: permissions [A, B] with results [GRANTED, DENIED] give denied [B], so
            // handleDenied(B) runs instead of onAllGranted.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i])
            }
        }
        if (deniedPermissions.isEmpty()) {
            onAllGranted()
        } else {
            handleDenied(*deniedPermissions.toTypedArray())
        }
    }

    private fun onAllGranted() {
        callback?.onPermissionGranted(activity!!, requestCode)
    }

    fun setCallback(callBack: PermissionCallback): PermissionHelper {
        this.callback = callBack
        return this
    }

    fun setPermissions(vararg permissions: String): PermissionHelper {
        this.pendingPermissions = arrayOf(*permissions)
        return this
    }

    fun setRequestCode(requestCode: Int): PermissionHelper {
        this.requestCode = requestCode
        return this
    }

    fun showSettingsDialog(activity: Activity, msg: String) {
        val dialog = AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(msg)
                .setPositiveButton("去设置") { di, type -> openAppSettings() }
                .setNegativeButton("取消",NoOpClickListener)
                .setOnCancelListener(NoOpCancelListener)
                .create()
        // The dialog closes only through its buttons or back; the negative button and cancel do
        // nothing else.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    fun showDeniedMessage(vararg deniedPermissions: String) {
        val builder = StringBuilder()
        deniedPermissions.forEach {
            // The contains check skips texts already added, so READ_CONTACTS and WRITE_CONTACTS
            // denied together add their shared text once; unmapped permissions add nothing.
            if (permissionNames.containsKey(it) && !builder.contains(permissionNames[it]!!, true))
                builder.append(permissionNames[it]).append("、")
        }
        // If no denied permission has a mapped text, no dialog is shown.
        if (builder.length > 0) {
            // drop the trailing separator
            builder.replace(builder.length - 1, builder.length, "")
            builder.insert(0, "在权限中开启").append("的权限，不开启权限会导致软件无法正常使用")
            showSettingsDialog(activity!!, builder.toString())
        }
    }

     fun requestPermissions() {
        if (!isMarshmallowOrLater()) {
            onAllGranted()
        } else {
            val pending = pendingPermissions
            // With no permissions set, handleDenied gets an empty list, shouldShowRationale finds
            // nothing, and onPermissionDeniedPermanently is reported with no permissions.
            if (pending == null) handleDenied() else requestMissing(*pending)
        }
    }
}
