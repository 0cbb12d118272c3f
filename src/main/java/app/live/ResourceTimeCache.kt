/*
 * Remembers the duration and playable duration last reported for a resource, keyed by the URL's
 * last path segment and stamped with elapsed realtime. It returns the playable duration only while
 * the entry is fresh and shorter than the total. Entries are only removed by clearCache.
 */
package app.live

import android.net.Uri
import android.os.SystemClock

/**
 * 资源的缓存
 */
object ResourceTimeCache {

    private val cache = LinkedHashMap<String, FundProductPagerAdapter>()

    fun putCache(url: String, duration: Long, playableDuration: Long) {
        // URLs ending in the same segment share one entry, and a later put overwrites it.
        val key = parseKey(url)
        cache[key] = FundProductPagerAdapter(key, duration, playableDuration, elapsedRealtime())
    }

    /**
     * 清空缓存
     */
    @JvmStatic
    fun clearCache() {
        cache.clear()
    }

    fun getCachedDuration(url: String): Long {
        val key = parseKey(url)
        if (cache[key] == null) {
            return 0
        }
        val dto = cache[key]
        // Both times come from elapsedRealtime, so the difference is in milliseconds.
        val delta = elapsedRealtime() - dto!!.cachedAt

        //缓存超过 10 分钟视为过期
        if (delta > 1000 * 60 * 10) {
            return 0
        }

        //只有可播放时长小于总时长时才返回可播放时长
        return if (dto.playableDuration > 0 && dto.playableDuration < dto.duration) {
            dto.playableDuration
        } else {
            0
        }
    }

    fun parseKey(url: String): String {
        // URLs without a path segment all share one key.
        return Uri.parse(url).lastPathSegment ?: ""
    }


    // 单位 ms
    fun elapsedRealtime(): Long {
        // Counts from boot, so wall-clock changes do not affect expiry.
        return SystemClock.elapsedRealtime()
    }
}
