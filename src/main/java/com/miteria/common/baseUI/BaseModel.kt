package com.miteria.common.baseUI

import com.miteria.common.api.ApiClient
import java.lang.reflect.ParameterizedType

/**
 * A model reaches the server through the Retrofit service T, made on first use from ApiClient.
 */
abstract class BaseModel<T> {

    private val lazyService: T? by lazy {
        ApiClient.getInstance(TYPE)?.createService(serviceClass())
    }

    val api: T?
        get() = lazyService

    fun getService(): T? = lazyService

    fun apiEngine(): T? = lazyService

    @Suppress("UNCHECKED_CAST")
    private fun serviceClass(): Class<T> {
        var type = javaClass.genericSuperclass
        var cls: Class<*> = javaClass
        while (type !is ParameterizedType || type.rawType != BaseModel::class.java) {
            cls = cls.superclass
            type = cls.genericSuperclass
        }
        return type.actualTypeArguments[0] as Class<T>
    }

    companion object {
        /** The ApiClient type of every model. */
        const val TYPE = 1
    }
}
