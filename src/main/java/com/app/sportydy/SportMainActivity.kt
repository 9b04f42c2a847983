/*
 * Hosts the main screen, where a tab bar drives a pager of four fragments. Tabs after the second
 * open the login screen while the stored isLogin flag is false. At start it asks the presenter for
 * a version check. onVersionCheck may show an update dialog whose confirm button requests storage
 * permissions. The download starts only in onPermissionGranted, using the apkUrl stored earlier.
 * One second after setup, non-empty clipboard text is passed to the app jump handler.
 */
package com.app.sportydy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import androidx.fragment.app.Fragment
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.download.config.UpdateConfiguration
import com.app.sportydy.custom.download.dialog.AppUpdateDialog
import com.app.sportydy.custom.download.listener.DownloadListenerImp
import com.app.sportydy.custom.download.manager.DownloadManager
import com.app.sportydy.custom.view.TabLayoutView
import com.app.sportydy.function.home.bean.VersionCheckData
import com.app.sportydy.function.home.fragment.MainHomeFragment
import com.app.sportydy.function.home.fragment.NewMainCenterFragment
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.function.news.fragment.HotNewsFragment
import com.app.sportydy.function.shopping.fragment.ShopCartFragment
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.model.api.VersionApi
import com.app.sportydy.presenter.VersionPresenter
import com.app.sportydy.view.home.AppVersionView
import com.app.sportydy.utils.ClipboardUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.newIntentBuilder
import kotlinx.android.synthetic.main.activity_sport_main.*

class SportMainActivity : SportBaseActivity<VersionApi, AppVersionView, VersionPresenter>() ,
    AppVersionView {
    // Icons, titles and fragments share index order, and tab i selects pager page i, so these
    // three lists must stay aligned.
    private val tabIcons = intArrayOf(R.mipmap.home, R.mipmap.shopping, R.mipmap.cart, R.mipmap.mine)
    private val tabTitles = arrayOf("首页", "资讯", "购物车", "我")
    private var fragments: List<Fragment> = arrayListOf<Fragment>(MainHomeFragment(), HotNewsFragment(), ShopCartFragment(), NewMainCenterFragment())
    private var pagerAdapter: MainViewPagerAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_sport_main
    override fun getLoadTarget(): Any? = null

    private var updateDialog: AppUpdateDialog? = null
    // Set by onVersionCheck and read in onPermissionGranted; it stays empty until an update is
    // reported.
    private var apkUrl: String = ""

    // Configures the download manager singleton with a listener that turns download progress into
    // a percentage on the dialog.
    private fun startDownload(apkUrl: String) {
        val configuration: UpdateConfiguration = UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setShowNotification(true)
                .setShowBgdToast(true)
                .setOnDownloadListener(object : DownloadListenerImp() {
                    override fun downloading(max: Int, progress: Int) {
                        // Integer percentage: progress 512 of max 2048 gives 51200 / 2048 = 25,
                        // and multiplying first keeps the precision that dividing first would
                        // lose.
                        val curr = progress * 100 / max
                        updateDialog?.setProgress(curr)
                    }
                })
        DownloadManager.getInstance(this).apply {
            setApkName("SportSource.apk")
                    .setApkUrl(apkUrl)
                    .setSmallIcon(R.mipmap.icon_back)
                    .setShowNewerToast(true)
                    .setConfiguration(configuration)
                    .setApkVersionCode(1001)
                    .download()
        }
    }

    // Starts the download for any granted request code, using the apkUrl captured when the update
    // dialog was shown.
    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        startDownload(apkUrl)
    }

    override fun initData() {
        presenter?.checkVersion("1.0.5")
    }
    // Runs the delayed clipboard check; onDestroy clears its callbacks so the check cannot fire
    // after teardown.
    private val handler = Handler()
    override fun initView() {
        vp_main.setNoScroll(true)
        tab_view.setTextStyle(13, R.color.color_common, R.color.color_gray)
        tab_view.setDataSource(tabTitles, tabIcons, 0)
        tab_view.initDatas()
        tab_view.setOnItemOnclickListener(object : TabLayoutView.OnItemOnclickListener {
            override fun onItemClick(tabPos: Int) {
                //点击当前页时不处理
                if (vp_main.currentItem === tabPos) return
                // Without the login flag, tabs 2 and 3 open the login screen and the current tab
                // stays selected.
                val uid = SportPrefs.getInstance().get("isLogin", false) as Boolean
                if (!uid && tabPos != 0 && tabPos != 1) {
                    newIntentBuilder(this@SportMainActivity, OneClickLoginActivity::class.java)?.start()
                } else {
                    tab_view.setSelectStyle(tabPos)
                    vp_main.setCurrentItem(tabPos, false)
                }
            }
        })
        // A limit of 5 is more than the four pages, so every fragment stays attached once it has
        // been created.
        vp_main.offscreenPageLimit = 5
        pagerAdapter = MainViewPagerAdapter(supportFragmentManager, fragments)
        vp_main.adapter = pagerAdapter
        // After one second, non-empty clipboard text becomes the forward target of a JumpBean.
        handler.postDelayed(Runnable {
            val clipboardText = ClipboardUtils.getClipboardText()
            if(clipboardText != null && clipboardText.isNotEmpty()){
                val jumpBean = JumpBean()
                jumpBean.forward = clipboardText
                AppJumpUtils.getInstance().appJump(this,jumpBean)
            }
        }, 1000L)
    }

    override fun onVersionCheck(response: VersionCheckData) {
        // Only isUpdate equal to 1 opens the dialog, and the URL is kept for the permission
        // callback.
        if (response.data.isUpdate === 1) {
            apkUrl = response.data.versionUrl!!
            updateDialog = AppUpdateDialog(this)
            updateDialog?.show()
            updateDialog?.apply {
                setIsForcedUpdate(response.data.isForcedUpdate)

            }
            // Confirm requests storage permissions with code 10000, and the download waits for
            // onPermissionGranted. A forced update keeps the dialog open.
            updateDialog?.sure?.setOnClickListener {
                requestPermissions(10000, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                if (!response.data.isForcedUpdate) { // 若是非强制更新，则点击下载，消失弹窗
                    updateDialog?.dismiss()
                }
            }
        }
    }

    // Moves the tab bar and pager together without the login check.
    fun selectTab(index: Int) {
        tab_view.setSelectStyle(index)
        vp_main.setCurrentItem(index, false)
    }

    override fun onDestroy() {
        CartInstance.getInstance().clear()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Every new intent delivered to this instance resets the tab bar and pager to the home tab.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        tab_view.setSelectStyle(0)
        vp_main.setCurrentItem(0, false)
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onPermissionDenied(activity: Activity, requestCode: Int, vararg deniedPermissions: String) {
        super.onPermissionDenied(activity, requestCode, *deniedPermissions)
    }
}
