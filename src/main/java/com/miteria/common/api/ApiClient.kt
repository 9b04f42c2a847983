/*
 * Builds and caches one Retrofit client per integer base-constant type, with 30-second connect and
 * read timeouts, the interceptors from the registered BaseApiConstants, plain-text String
 * conversion, Gson conversion and RxJava2 call adapters. init stores those constants, so it should
 * run before the first getInstance, which reads the base url and interceptors when it first builds
 * a client for a type. createService then turns a service interface into a Retrofit proxy and
 * keeps the latest one.
 */
package com.miteria.common.api

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A network client for retrofit.
 */
class ApiClient private constructor(baseUrl: String?, interceptors: List<Interceptor>?) {

    /**
     * retrofit object.
     */
    private val retrofit: Retrofit

    /**
     * Service corresponding to baseUrl.
     */
    private var service: Any? = null

    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)

        if (interceptors != null) {
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
        }

        val client = builder.build()
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * 自定义注册service接口的hook方法
     */
    fun <T> createService(clazz: Class<T>): T {
        // Only one service is kept: asking for interface A, then B, then A again builds A anew,
        // because B replaced it.
        if (!clazz.isInstance(service)) {
            service = retrofit.create(clazz)
        }
        return service as T
    }

    companion object {
        private var baseConstants: BaseApiConstants? = null
        private val instances = HashMap<Int, ApiClient>()

        /**
         * 获取api实例
         *
         * @param baseConstantType baseConstantType
         * @return ApiClient instance
         */
        fun getInstance(baseConstantType: Int): ApiClient? {
            var instance: ApiClient? = instances[baseConstantType]
            if (instance == null) {
                // If init has not been called yet, both the base url and the interceptor list
                // passed here are null.
                instance = ApiClient(baseConstants?.getBaseUrl(baseConstantType),
                        baseConstants?.interceptors)
                instances[baseConstantType] = instance
            }
            return instance
        }

        /**
         * Sets the constants that supply base urls and interceptors.
         */
        fun init(baseApiConstants: BaseApiConstants) {
            baseConstants = baseApiConstants
        }
    }
}
