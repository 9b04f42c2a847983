/*
 * Adds the stored login token as X-Ydy-Token and the stored user id as uid to each outgoing
 * request. A header is skipped when its stored value is empty or zero, and header() replaces any
 * existing value of the same name.
 */
package com.app.sportydy.net.interceptor

import android.text.TextUtils
import com.app.sportydy.utils.SportPrefs
import okhttp3.Interceptor
import okhttp3.Response

class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //获取Request的Builder对象
        val builder = chain.request().newBuilder()
        //需要添加的数据
        val token = SportPrefs.getInstance().get("USER_TOKEN", "").toString()
        // USER_ID must be stored as an Int, or this cast throws.
        val userid = SportPrefs.getInstance().get("USER_ID", 0) as Int
        if(!TextUtils.isEmpty(token)){
            builder.header("X-Ydy-Token", token)
        }
        if(userid!=0){
            builder.header("uid",userid.toString())
        }

        //更新request
        return chain.proceed(builder.build())
    }
}
