/*
 * Shows the about page with links that open CommonlyH5Activity on fixed web paths, and drives an
 * in-app update. A tap on the update row sends the version string to the presenter. onVersionCheck
 * either shows a toast or stores the download URL and offers a dialog whose accept button requests
 * storage permissions. Once onPermissionGranted fires, startDownload hands the stored URL to
 * DownloadManager, with progress reported to DownloadProgressListener. The URL has to be stored
 * before the grant arrives, because startDownload reads it only then.
 */
package com.app.sportydy.function.home.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import com.app.sportydy.api.UrlConfig
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.download.config.UpdateConfiguration
import com.app.sportydy.custom.download.manager.DownloadManager
import com.app.sportydy.function.home.bean.VersionCheckData
import com.app.sportydy.model.api.VersionCheckApi
import com.app.sportydy.presenter.VersionCheckPresenter
import com.app.sportydy.view.home.VersionCheckView
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import kotlinx.android.synthetic.main.activity_about_source.*

class AboutSourceActivity : SportBaseActivity<VersionCheckApi, VersionCheckView, VersionCheckPresenter>(),
    VersionCheckView {

    // Set only in onVersionCheck when an update is reported, and read later by
    // onPermissionGranted.
    private var apkUrl = ""

    // A single listener instance, reused by every download configuration built in startDownload.
    private val listenerAdapter = DownloadProgressListener()

    override fun getLayoutId(): Int {
        return 2131492892
    }

    override fun initView() {

        // The same literal is sent to checkVersion below, so the shown version and the checked
        // version must be changed together.
        tv_version.text = "1.0.5"
        update_layout.setOnClickListener {
            getPresenter()?.checkVersion("1.0.5")
        }

        iv_back.setOnClickListener { finish() }

        tv_agreement.setOnClickListener {
            // Each link passes the page URL and a title as extras, and the paths differ only in
            // their suffix.
            newIntentBuilder(this, CommonlyH5Activity::class.java)
                .putExtra("url", UrlConfig.webUrl + "/agreement")
                .putExtra("title","用户协议")
                .start()
        }

        tv_privacy_policy.setOnClickListener {
            newIntentBuilder(this, CommonlyH5Activity::class.java)
                .putExtra("url", UrlConfig.webUrl + "/privacyPolicy")
                .putExtra("title","隐私政策")
                .start()
        }

        tv_license.setOnClickListener {
            newIntentBuilder(this, CommonlyH5Activity::class.java)
                .putExtra("url", UrlConfig.webUrl + "/license")
                .putExtra("title","营业执照")
                .start()
        }

    }


    override fun onVersionCheck(t: VersionCheckData) {

        // Only isUpdate == 1 counts as an update, and any other value shows the up-to-date toast.
        // The URL is stored before the dialog shows.
        if(t.data.isUpdate == 1){
            apkUrl = t.data.versionUrl
            AlertDialog.Builder(this)
                .setTitle("发现新版本！")
                .setPositiveButton("更新"){
                    // Asks for both storage permissions with request code 10000. The download
                    // itself starts from onPermissionGranted, not here.
                    _, _,-> requestPermissions(10000,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                               Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                .setNegativeButton("取消", CancelClickListener)
                .show()
        }else{
            ToastUtils.showFormat("当前已是最新版本！")
        }

    }

    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        // Starts the download for any granted request code, using the apkUrl stored by
        // onVersionCheck.
        startDownload(apkUrl)
    }

    /**
     * 开始下载
     */
    private fun startDownload(apkUrl: String) {
        // Turns on logging, the jump to the install page, and the notification progress, and turns
        // off the background toast.
        val configuration = UpdateConfiguration()
            //输出日志
            .setEnableLog(true)
            .setJumpInstallPage(true) //下载完成后自动跳转应用安装界面
            .setShowNotification(true) //下载过程在通知栏有进度显示
            .setShowBgdToast(false)
            .setOnDownloadListener(listenerAdapter)  //下载监听
        // Gives the apk a fixed file name, icon and version code, then starts the transfer with
        // the configuration built above.
        DownloadManager.getInstance(this)
            .setApkName("SportSource.apk")
            .setApkUrl(apkUrl)
            .setSmallIcon(2131624021)
            .setShowNewerToast(true)
            .setConfiguration(configuration)
            .setApkVersionCode(1001)
            .download()

    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(2131099729)
            ?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()
    }

    override fun getLoadTarget(): Any? {
        return null
    }
}
