package com.miteria.common.baseUI

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.miteria.common.permission.PermissionCallback
import com.miteria.common.permission.PermissionHelper

/**
 * All activities should extend this abstract-class.
 */
abstract class BaseActivity : AppCompatActivity(), PermissionCallback {

    /**
     * Helper used to request dangerous permissions.
     */
    protected var permissionHelper: PermissionHelper? = null
        private set

    /**
     * Layout-id initializer.
     */
    abstract fun getLayoutId(): Int

    /**
     * Views initializer.
     */
    abstract fun initView()

    /**
     * Data initializer.
     */
    abstract fun initData()

    /**
     * The layout is set before initView so views can be looked up there. initData runs after both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutId = getLayoutId()
        setContentView(layoutId)

        // init views and data
        initView()
        initData()
    }

    /**
     * The rationale is ignored here. Subclasses override this to explain a request.
     */
    override fun onPermissionRationale(activity: Activity, requestCode: Int) {}

    /**
     * Results are forwarded only after requestPermissions has created the helper.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(permissions, grantResults)
    }

    /**
     * Notify denied permissions to user.
     *
     * @param permissions Denied permissions.
     */
    private fun notifyPermissionsDenied(vararg permissions: String) {
        permissionHelper?.showDeniedMessage(*permissions)
    }

    /**
     * Both denial paths show the same message, and the request code is not used.
     */
    override fun onPermissionDenied(activity: Activity, requestCode: Int, vararg permissions: String) {
        notifyPermissionsDenied(*permissions)
    }

    override fun onPermissionDeniedPermanently(activity: Activity, requestCode: Int, vararg permissions: String) {
        notifyPermissionsDenied(*permissions)
    }

    /**
     * Request some permissions.
     *
     * @param requestCode Identify request by this code.
     * @param permissions Permissions you want to request.
     */
    fun requestPermissions(requestCode: Int, vararg permissions: String) {
        // initialize permission helper when it's first used
        if (permissionHelper == null)
            // The helper is created once and reused. Each call overwrites the callback,
            // permissions and request code set by the previous call.
            permissionHelper = PermissionHelper.createForActivity(this)

        permissionHelper?.apply {
            setCallback(this@BaseActivity)
            setPermissions(*permissions)
            setRequestCode(requestCode)
            requestPermissions()
        }
    }

    fun requestPermission(requestCode: Int, vararg permissions: String) = requestPermissions(requestCode, *permissions)

}
