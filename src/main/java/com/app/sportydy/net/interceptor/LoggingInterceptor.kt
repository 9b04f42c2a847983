/*
 * Logs each request's headers with token, authorization and cookie values masked. It then logs the
 * URL, the body for POST requests, and up to 1 MiB of the response body. The response is inspected
 * through peekBody, which leaves it readable for later interceptors and callers. The request
 * itself is forwarded unchanged.
 */
package com.app.sportydy.net.interceptor

import com.app.sportydy.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestUrl = request.url()
        val headerString = request.headers()
        for (pos in 0 until headerString.size()) {
            Logger.log("\theader -- " + headerString.name(
                pos
            )+" "+headerValueForLog(headerString.name(pos), headerString.value(
                pos
            )))
        }

        if (request.method().equals("POST", ignoreCase = true)) {
            val requestBody = request.body()
            val buffer = Buffer()
            // Every POST request is expected to have a body here; one without a body makes this
            // line throw.
            requestBody!!.writeTo(buffer)
            var charset: Charset? = Charset.forName("UTF-8")
            val contentType = requestBody.contentType()
            // UTF-8 is used unless the content type names its own charset.
            if (contentType != null) {
                charset = contentType.charset(charset)
            }

            val requestStr = buffer.readString(charset!!)

            val response = chain.proceed(chain.request())
            // peekBody copies at most 1024*1024 bytes, so longer responses are logged truncated.
            val responseStr = response.peekBody(1024 * 1024.toLong()).string()
            Logger.log(
                "requestUrl   :    "+requestUrl.toString() + "&" + requestStr+ "\n" + responseStr
            )

            return response
        } else {
            val response = chain.proceed(chain.request())
            val responseStr = response.peekBody(1024 * 1024.toLong()).string()
            Logger.log("requestUrl   :    "+requestUrl.toString() + "\n" + responseStr)
            return response
        }
    }

    /**
     * Compares header names case-insensitively and replaces the value with a fixed marker for the
     * three sensitive names, so they never appear in logs.
     */
    private fun headerValueForLog(name: String, value: String): String {
        return if (name.equals("X-Ydy-Token", ignoreCase = true)
            || name.equals("Authorization", ignoreCase = true)
            || name.equals("Cookie", ignoreCase = true)
        ) "██" else value
    }
}
