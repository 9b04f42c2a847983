/*
 * Keeps key-value settings in one private SharedPreferences file, behind a single shared instance
 * that is made on first access through getInstance, the instance property or instance(). Writes go
 * through one editor kept for the instance's lifetime, and the value's runtime class picks the
 * typed putter. Reads pick the typed getter from the default value's class. The login and
 * membership checks read fixed keys from the same file. AppContext.mContext must be set before
 * first access, because the file is opened when the holder builds the instance.
 */
package com.app.sportydy.utils

import android.app.Activity
import android.content.SharedPreferences

class SportPrefs private constructor() {

    companion object {
        //SharedPreferences文件名称
        private const val FILE_NAME = "SPORT_SOURCE"

        fun getInstance(): SportPrefs {
            return SingletonHolder.INSTANCE
        }

        /**
         * The property's getter would otherwise get the JVM name getInstance and clash with the
         * getInstance() function, so it is renamed for Java callers.
         */
        @get:JvmName("instanceValue")
        val instance: SportPrefs
            get() = getInstance()

        fun instance(): SportPrefs = getInstance()
    }

    private object SingletonHolder {
        val INSTANCE = SportPrefs()
    }

    private val prefs: SharedPreferences =
        AppContext.mContext.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE)
    private val editor = prefs.edit()

    /**
     * 存储
     */
    fun put(key: String?, value: Any) {
        // A boxed Kotlin Int reports "Integer". Any other type, such as Double or a Set, matches
        // no branch, so nothing is staged but apply still runs.
        val type = value.javaClass.simpleName
        if ("Integer" == type) {
            editor.putInt(key, value as Int)
        } else if ("Boolean" == type) {
            editor.putBoolean(key, value as Boolean)
        } else if ("Float" == type) {
            editor.putFloat(key, value as Float)
        } else if ("Long" == type) {
            editor.putLong(key, value as Long)
        } else if ("String" == type) {
            editor.putString(key, value as String)
        }
        // apply writes to disk in the background, but the in-memory map updates at once, so an
        // immediate get sees the new value.
        editor.apply()
    }

    /**
     * 获取保存的数据
     */
    operator fun get(key: String?, defaultObject: Any): Any? {

        val sharedPreferences =
            AppContext.mContext.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE)

        // The default picks the getter, so get("USER_ID", 0) reads an int and yields an Int, while
        // a Double default returns null.
        val type = defaultObject.javaClass.simpleName

        return if ("Integer" == type) {
            sharedPreferences.getInt(key, defaultObject as Int)
        } else if ("Boolean" == type) {
            sharedPreferences.getBoolean(key, defaultObject as Boolean)
        } else if ("Float" == type) {
            sharedPreferences.getFloat(key, defaultObject as Float)
        } else if ("Long" == type) {
            sharedPreferences.getLong(key, defaultObject as Long)
        } else if ("String" == type) {
            sharedPreferences.getString(key, defaultObject as String)
        } else null
    }

    /**
     * 清除所有数据
     */
    fun clear() {
        editor.clear()
        // commit writes synchronously, unlike the apply used in put.
        editor.commit()
    }


    /**
     * 判断是否登录
     * @return Boolean
     */

    fun isLoggedIn(): Boolean = isLogin()

    fun isLogin(): Boolean {
        // Either a true isLogin flag or a non-empty USER_TOKEN counts as logged in.
        if (prefs.getBoolean("isLogin", false)) {
            return true
        }
        val isLogin = prefs.getString("USER_TOKEN", "")
        return !isLogin.isNullOrEmpty()
    }

    /**
     *  判断当前是否会员
     */
    fun isVip(): Boolean {
        // Only level 1 counts, and a missing key gives 0, which is not VIP.
        val vip = prefs.getInt("USER_LEVEL", 0)
        return vip == 1
    }

}
