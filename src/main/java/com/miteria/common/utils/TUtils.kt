/*
 * Creates an instance of the i-th generic type argument declared on an object's superclass,
 * returning it only when it is a BaseModel or BasePresenter and null otherwise, including on any
 * failure.
 */
package com.miteria.common.utils

import android.util.Log
import com.google.gson.internal.`$Gson$Types`
import com.miteria.common.baseUI.BaseModel
import com.miteria.common.baseUI.BasePresenter
import java.lang.reflect.ParameterizedType

object TUtils {
    fun <T> getT(o: Any, i: Int): T? {
        try {
            if (o.javaClass.genericSuperclass is ParameterizedType) {
                val p = o.javaClass.genericSuperclass as ParameterizedType
                val types = p.actualTypeArguments
                // Logs when the argument resolves to Object, since that type is neither a model
                // nor a presenter.
                if (types[i] == Any::class.java) {
                    Log.e("TUtils", o.javaClass.name + "getT " + i + " " + `$Gson$Types`.typeToString(types[i]))
                }
                val clazz = types[i] as Class<T>
                val o = clazz.newInstance()
                return if (o is BaseModel<*> || o is BasePresenter<*, *>) o as? T else null
            } else if (o.javaClass.genericSuperclass is Class<*>) {
                val superclass = o.javaClass.superclass
                val types = (superclass?.genericSuperclass as ParameterizedType).actualTypeArguments
                val clazz = types[i] as Class<T>
                val o = clazz.newInstance()
                return if (o is BaseModel<*> || o is BasePresenter<*, *>) o as? T else null
            } else {
                return null
            }
        } catch (e: Throwable) {
            Log.e("TUtils", "getT failed", e)
            Log.e("TUtils", o.javaClass.name)
            return null
        }
    }
}
