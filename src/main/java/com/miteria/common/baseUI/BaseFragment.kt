package com.miteria.common.baseUI

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.miteria.common.permission.PermissionCallback
import com.miteria.common.permission.PermissionHelper

/**
 * All fragment should extends this abstract-class.
 */
abstract class BaseFragment : Fragment(), BaseView, PermissionCallback {

    /**
     * Cache cleared when the view is destroyed.
     */
    private var cache: HashMap<Any, Any>? = null

    /**
     * Inflated root-view.
     */
    protected var rootView: View? = null
        private set

    /**
     * If the fragment's views has been initialized or not.
     * This is used for lazy-load.
     */
    private var viewInitialized: Boolean = false

    /**
     * If the fragment has been resumed or not.
     */
    var hasResumed: Boolean = false
        private set

    /**
     * Helper used to request dangerous permissions.
     */
    protected var permissionHelper: PermissionHelper? = null
        private set

    /**
     * Layout id fetcher.
     *
     * @return Resource id of xml-file created as root-view.
     */
    abstract fun getLayoutId(): Int

    /**
     * Views initializer.
     */
    abstract fun initView()

    /**
     * Loading data of fragment.
     */
    abstract fun loadData()

    /**
     * rootView outlives onDestroyView, so a fragment coming back from the back stack reuses the
     * same view instead of inflating again. attachToRoot is false because the FragmentManager adds
     * the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            val layoutId = getLayoutId()
            rootView = inflater.inflate(layoutId, container, false)
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initialize fragment's views only on the first time
        if (!viewInitialized) {
            // viewInitialized is never reset, so a reused rootView is not set up twice.
            initView()
            viewInitialized = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Data loads once per view lifetime, on the first resume while not hidden. A fragment
        // hidden at that resume stays unloaded until a later resume.
        if (!hasResumed && !isHidden) {
            loadData()

            hasResumed = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This reset lets a recreated view load data again on its next resume, while initView is
        // not rerun.
        hasResumed = false
        clearCache()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(permissions, grantResults)
    }

    override fun onPermissionRationale(activity: Activity, requestCode: Int) {}

    override fun onPermissionDenied(activity: Activity, requestCode: Int, vararg permissions: String) {
        permissionHelper?.showDeniedMessage(*permissions)
    }

    override fun onPermissionDeniedPermanently(activity: Activity, requestCode: Int, vararg permissions: String) {
        permissionHelper?.showDeniedMessage(*permissions)
    }

    /**
     * Open so subclasses can release their own references when the view is destroyed.
     */
    open fun clearCache() {
        cache?.clear()
    }

    fun requestPermissions(requestCode: Int, vararg permissions: String) {
        // initialize when it's first used
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper.createForFragment(this)
        }

        permissionHelper?.apply {
            setCallback(this@BaseFragment)
            setPermissions(*permissions)
            setRequestCode(requestCode)
            requestPermissions()
        }
    }

    fun requestPermission(requestCode: Int, vararg permissions: String) = requestPermissions(requestCode, *permissions)

}
