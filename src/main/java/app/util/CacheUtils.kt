/*
 * Measures, formats and clears the app's whole cache directory (context.cacheDir), not just an
 * image cache. Each public static call forwards to one lazily created private helper, which walks
 * the directory tree recursively. The size and clear paths catch and log exceptions, and return 0
 * or false instead of throwing.
 */
package app.util

import android.content.Context
import com.nortevio.logutil.Logger
import java.io.File
import java.math.BigDecimal

/**
 * @Description 缓存计算工具类
 */
object CacheUtils {

    private val instance: CacheHelper by lazy { CacheHelper() }

    @JvmStatic
    fun getImageCacheSize(context: Context): Long {
       return instance.getGlideCacheSize(context)
    }

    @JvmStatic
    fun formatSize(size: Double, scale: Int): String {
        return instance.formatSize(size,scale)
    }

    @JvmStatic
    fun clearImageCache(context: Context): Boolean {
        return instance.clearGlideCache(context)
    }


    private class CacheHelper {

        fun getGlideCacheSize(context: Context): Long {
            return try {
                calculateSize(context.cacheDir)
            } catch (e: Exception) {
                Logger.errorWithThrowable("getGlideImageCache", e)
                0L
            }
        }

        fun clearGlideCache(context: Context): Boolean {
            return try {
                deleteRecursive(context.cacheDir)
            } catch (e: Exception) {
                Logger.errorWithThrowable("clearGlideImageCache", e)
                false
            }
        }

        /**
         * Sums file lengths depth-first. An error while listing or adding is caught here, so the
         * sum reached so far is returned.
         */
        @Throws(Exception::class)
        fun calculateSize(file: File): Long {
            var size = 0L
            try {
                val filesInFolder = file.listFiles()
                filesInFolder.forEach {
                    size += if (it.isDirectory) { calculateSize(it) } else { it.length() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }

        /**
         * Children are deleted before their directory, because a non-empty directory cannot be
         * deleted. The first child that fails stops the walk with false. The cache directory
         * itself is deleted last, and null gives false.
         */
        fun deleteRecursive(fileOrDirectory: File?): Boolean {
            if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
                for (child in fileOrDirectory.list()) {
                    if (!deleteRecursive(File(fileOrDirectory, child))) {
                        return false
                    }
                }
            }
            return fileOrDirectory?.delete() ?: false
        }

        /**
         * Divides by 1024 at each step, picks the first unit under 1024 and rounds half up to
         * scale digits. Double.toString keeps the BigDecimal from carrying binary fraction digits.
         * Below 1024 bytes the result is 0K. For example, 1536.0 at scale 2 gives 1.50K, and
         * 3145728.0 gives 3.00M.
         */
        fun formatSize(size: Double, scale: Int): String {
            val kiloByte = size / 1024
            if (kiloByte < 1) {
                return "0K"
            }
            val megaByte = kiloByte / 1024
            if (megaByte < 1) {
                val kiloByteDecimal = BigDecimal(java.lang.Double.toString(kiloByte))
                return kiloByteDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "K"
            }
            val gigaByte = megaByte / 1024
            if (gigaByte < 1) {
                val megaByteDecimal = BigDecimal(java.lang.Double.toString(megaByte))
                return megaByteDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "M"
            }
            val teraBytes = gigaByte / 1024
            if (teraBytes < 1) {
                val gigaByteDecimal = BigDecimal(java.lang.Double.toString(gigaByte))
                return gigaByteDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "G"
            }
            val teraByteDecimal = BigDecimal(java.lang.Double.toString(teraBytes))
            return teraByteDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + "T"
        }
    }
}
