/*
 * Inspects each JSON response for an httpStatusCode of 501, which it treats as "not logged in". In
 * that case it opens the one-click login screen and aborts the call by throwing ServerException,
 * using the server's message or a default not-logged-in text. Bodies that are not JSON, and
 * responses without that field or with any other code, are returned untouched.
 */
package com.app.sportydy.net.interceptor

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.utils.AppContext
import com.miteria.common.baseRx.ServerException
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val responseStr = response.peekBody(1024 * 1024.toLong()).string()
        // If the peeked body cannot be parsed, the result is null and the response is returned as
        // is.
        val json = try { JSON.parseObject(responseStr) } catch (e: Exception) { null } ?: return response
        if (json.getInteger("httpStatusCode") != null) {
            val httpStatusCode = json.getInteger("httpStatusCode")
            if(httpStatusCode == null){
                return  response
            }

            if (httpStatusCode == 501) {
                //这里跳往登录页面
                AppContext.context.startActivity(
                        Intent(
                                AppContext.context,
                                OneClickLoginActivity::class.java
                        ).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK

                        )
                )
                var errorString = if(json.getString("message").isNullOrEmpty()) "用户未登录！" else json.getString("message")
                // The response is closed before throwing, because nothing downstream will receive
                // it.
                response.close()
                throw ServerException(
                        errorString
                )
            }

        }
        return response
    }
}
