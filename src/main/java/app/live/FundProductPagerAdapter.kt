package app.live

/**
 * One entry of [ResourceTimeCache]: the durations recorded for a media resource (by its key, the
 * last path segment of its url) and the [SystemClock.elapsedRealtime][android.os.SystemClock.elapsedRealtime]
 * at which they were recorded. The name is the one ResourceTimeCache uses for it.
 */
data class FundProductPagerAdapter(
    val key: String,
    val duration: Long,
    val playableDuration: Long,
    val cachedAt: Long
)
