package com.miteria.common.api

import okhttp3.Interceptor

/**
 * What ApiClient builds each client from: the base URL of a client type and the interceptors of every client.
 */
interface BaseApiConstants {
    fun getBaseUrl(type: Int): String?

    val interceptors: List<Interceptor>?
}
