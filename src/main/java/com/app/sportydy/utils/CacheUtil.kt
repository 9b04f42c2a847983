/*
 * Measures and clears the app's cache directories. The internal cache is always included; the
 * external cache is included only while external storage reports mounted. Both operations walk the
 * directory tree recursively through the File extensions: calculateSize sums file lengths and
 * clearFile deletes files. getCacheSize passes the byte total to formatSize, which turns it into a
 * K or M label.
 */
package com.app.sportydy.utils

import android.app.Activity
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * @Description: 清除缓存工具类
 */
class CacheUtil {
    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first calls create just one object, and getInstance
         * and getUtil both return that same lazily created object.
         */
        private val utilLazy: Lazy<CacheUtil> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CacheUtil() }
        fun getInstance(): CacheUtil = utilLazy.value

        fun getUtil(): CacheUtil = utilLazy.value
    }

    /**
     * 清除缓存
     * @param activity 上下文
     */
    fun clearCache(activity: Activity) {
        //获取内部缓存
        val internalCacheDir = activity.cacheDir
        //内部缓存删除
        internalCacheDir.clearFile()
        //判断有SD卡
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            //SD卡删除
            val externalCacheDir = activity.externalCacheDir
            externalCacheDir!!.clearFile()
        }
    }

    /**
     * 清除文件及文件夹
     * @receiver File
     */
    fun File.clearFile() {
        //文件存在则开始删除
        if (isFile) {
            delete()
        }
        //文件为文件夹则递归删除里面的文件
        if (this.isDirectory) {
            // Only files are deleted; directories, including the cache root, stay in place and are
            // emptied by recursing into each entry.
            val files = this.listFiles()
            for (file in files) {
                file.clearFile()
            }
        }
    }

    /**
     * 获取缓存
     * @param activity 上下文
     * @return String 返回缓存大小转换后的文字
     */
    fun getCacheSize(activity: Activity): String {
        //获取内部缓存
        val internalCacheDir = activity.cacheDir
        //获取内部缓存大小
        var cacheSize = internalCacheDir.calculateSize()
        //判断是否存在SD卡
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            //SD卡缓存
            val externalCacheDir = activity.externalCacheDir
            //SD卡缓存大小
            cacheSize += externalCacheDir!!.calculateSize()
        }

        //返回缓存大小
        return formatSize(cacheSize)
    }

    /**
     * 格式转换
     * @param size 文件大小
     * @return String 返回对应的文字单位 K、M
     */
    fun formatSize(size: Long): String {
        //文件大小初始化
        val finalSize = size
        var temp = ""
        //文件大小为空就返回0.00
        if (finalSize <= 0) {
            return "0.00 K"
        }

        //不足1K时用K，否则换算为M
        return if (finalSize / 1024f < 1) {
            //保留小数点
            val format = BigDecimal((finalSize / 1024f).toString())
            //保留两位小数，并按四舍五入返回
            temp += format.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K"
            temp
        } else {
            // Totals of 1024 bytes or more are shown in megabytes, so 2,097,152 bytes gives 2.00M,
            // while 512 bytes in the branch above gives 0.50K. The float becomes a BigDecimal
            // through its string form, so the two-place rounding works on the printed digits.
            val integerFormat = BigDecimal((finalSize / 1024f / 1024).toString())
            temp += integerFormat.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M"
            temp
        }
    }

    /**
     * 获取文件大小
     * @receiver File
     * @return Long 文件大小
     */
    fun File.calculateSize(): Long {
        // An exception while reading lengths or listing is printed, and the sum gathered so far in
        // this call is returned; each nested call catches its own errors, so one failing entry
        // keeps its siblings' totals.
        var size = 0L
        try {
            //如果是文件就叠加大小
            if (isFile) {
                size += length()
            }
            //如果是文件夹，则遍历文件夹下所有文件增加大小
            if (isDirectory) {
                val files = listFiles()
                for (file in files) {
                    size += file.calculateSize()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }
}
