/*
 * Redirects any request that carries a base_type header to the scheme, host and port of the
 * configured base URL, keeping the original path and query. The header is removed first, so it
 * serves only as a routing marker and never reaches the server. Requests without the header pass
 * through unchanged.
 */
package com.app.sportydy.net.interceptor

import com.app.sportydy.utils.Logger
import com.app.sportydy.api.UrlConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val url = oldRequest.url()
        val builder = oldRequest.newBuilder()
        //获取头信息的配置
        val headerValues = oldRequest.headers("base_type")
        if (headerValues != null && headerValues.isNotEmpty()) {
            //如果有这个header，先将配置的header删除，因此header仅用来全局判断使用
            builder.removeHeader("base_type")
            //匹配获得新的BaseUrl
            var httpUrl: HttpUrl = HttpUrl.parse(UrlConfig.baseUrl)!!
            // The only value matched is HTTPS_ADDRESS_SPORT, and it maps to the same URL as the
            // default. As a result, every header value currently resolves to UrlConfig.baseUrl.
            when (headerValues[0]) {
                "HTTPS_ADDRESS_SPORT" -> httpUrl = HttpUrl.parse(UrlConfig.baseUrl)!!
            }
            //重建新的HttpUrl，需要重新设置的url部分
            val newHttpUrl = url.newBuilder()
                .scheme(httpUrl.scheme())
                .host(httpUrl.host())
                .port(httpUrl.port())
                .build()
            Logger.logObject(newHttpUrl)
            //重建这个request，通过builder.url(newHttpUrl)跟新url
            return chain.proceed(builder.url(newHttpUrl).build())
        }
        return chain.proceed(oldRequest)
    }
}
