/*
 * Converts String request and response bodies as plain text for Retrofit: each factory method
 * answers only when the declared type is exactly String, and otherwise returns null so Retrofit
 * tries the next registered factory.
 */
package com.miteria.common.api

import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class StringConverterFactory : Converter.Factory() {

    object StringRequestBodyConverter : Converter<String, RequestBody> {

        override fun convert(value: String?): RequestBody {
            // Every String request body is sent as text/plain; a null value throws at the !!
            // before any body is built.
            return RequestBody.create(mediaType, value!!)
        }

    }

    object StringResponseBodyConverter : Converter<ResponseBody, String> {

        override fun convert(value: ResponseBody?): String {
            // Reads the whole response body into one String.
            return value!!.string()
        }
    }

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<out Annotation>?, methodAnnotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<String, RequestBody>? {

        return if (String::class.java == type) StringRequestBodyConverter else null
    }

    override fun responseBodyConverter(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, String>? {

        return if (String::class.java == type) StringResponseBodyConverter else null
    }

    companion object {
        private val mediaType = MediaType.parse("text/plain")
    }
}// 私有创建一个converter，只处理String类型数据
