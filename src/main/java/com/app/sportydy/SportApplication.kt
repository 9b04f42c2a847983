/*
 * Runs once when the app process starts, setting up shared state before any screen uses it. It
 * stores the application as the app-wide context, loads the server addresses, and builds the
 * shared network client. It then registers the loading and error page states with LoadSir, with
 * normal content as the default state.
 */
package com.app.sportydy

import android.app.Application
import com.app.sportydy.api.UrlConfig
import com.app.sportydy.base.callback.ErrorCallback
import com.app.sportydy.base.callback.LoadingCallback
import com.app.sportydy.net.interceptor.BaseUrlInterceptor
import com.app.sportydy.net.interceptor.CommonInterceptor
import com.app.sportydy.net.interceptor.LoggingInterceptor
import com.app.sportydy.net.interceptor.TokenInterceptor
import com.app.sportydy.utils.AppContext
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.miteria.common.api.ApiClient
import com.miteria.common.api.BaseApiConstants
import okhttp3.Interceptor

/**
 * Sets the app going: its context, the server addresses, the network client with its interceptors, and
 * the page states.
 */
class SportApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        UrlConfig.initUrls()
        ApiClient.init(object : BaseApiConstants {
            // The type argument is ignored: every type gets UrlConfig.baseUrl, read again at each
            // call rather than copied here.
            override fun getBaseUrl(type: Int): String? = UrlConfig.baseUrl

            override val interceptors: List<Interceptor> =
                listOf(CommonInterceptor(), BaseUrlInterceptor(), TokenInterceptor(), LoggingInterceptor())
        })
        // Pages registered with LoadSir later can switch only among the callbacks added here, so a
        // new page state must be added to this chain.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()
    }
}
