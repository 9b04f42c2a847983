/*
 * Builds and starts a Umeng web-link share. The link gets a client parameter and, when a user id
 * is stored, a uid parameter. The title, thumbnail and description are then attached from
 * ShareParams, and the share goes to the chosen platform. A default callback logs each stage and
 * toasts the result.
 */
package com.app.sportydy.utils.share

import android.app.Activity
import android.net.Uri
import android.util.Log
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

class ShareHelper {

    companion object {

        private fun addQueryParam(url: String, key: String, value: String): String {
            //1. to builder
            val builder = Uri.parse(url).buildUpon()
            //2. add query param
            builder.appendQueryParameter(key, value)
            //3. to url
            return builder.build().toString()
        }

        fun share2(
            activity: Activity, shareContent: ShareParams,
            umShareListener: UMShareListener = defaultListener
        ) {
            val shareAction = ShareAction(activity)
            //分享链接地址后面加上参数
            var url = addQueryParam(shareContent.url, "cli", "android")
            //如果有userId 加上uid参数
            var userId = SportPrefs.getInstance()["USER_ID", 0] as Int
            if (userId != 0){
                url = addQueryParam(url, "uid", "$userId")
            }
            val uMWeb = UMWeb(url)
            uMWeb.setThumb(shareContent.image)
            uMWeb.title = shareContent.title
            // A null or empty content falls back to the app name, so the card never has a blank
            // description.
            if (shareContent.content.isNullOrEmpty()) {
                uMWeb.description = activity.resources.getString(R.string.app_name)
            } else {
                uMWeb.description = shareContent.content
            }
            shareAction.withMedia(uMWeb)
            shareAction.setCallback(umShareListener)
            // The platform is set last and share() starts the flow, and the callback then receives
            // start, result, error or cancel for that platform.
            shareAction.setPlatform(shareContent.platform)
                .share()
        }

        /**
         * As a companion property, this is set up before share2 can be called, so the default
         * argument can use it.
         */
        val defaultListener = object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) {
                Log.d("plat", "platform" + platform)

            }

            override fun onResult(platform: SHARE_MEDIA) {
                Log.d("plat", "platform" + platform)

                ToastUtils.showFormat("分享成功啦!")

            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                Log.d("plat", "platform" + platform)
                Log.d("plat", "t" + t.message)
                ToastUtils.showFormat("分享失败！")

            }

            override fun onCancel(platform: SHARE_MEDIA) {
                Log.d("plat", "platform" + platform)

                ToastUtils.showFormat("分享取消！")

            }

        }

    }
}
