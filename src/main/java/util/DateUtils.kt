package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Dates of the dragon-tiger (龙虎榜) list: trading days travel as millisecond timestamps and are
 * shown and picked as "yyyy-MM-dd".
 */
object DateUtils {
    private const val DRAGON_DAY_PATTERN = "yyyy-MM-dd"

    /** "yyyy-MM-dd" of the timestamp (ms, local time); null gives "". */
    @JvmStatic
    fun getDragonUpListTime(time: Long?): String {
        if (time == null) return ""
        return SimpleDateFormat(DRAGON_DAY_PATTERN, Locale.CHINA).format(time)
    }

    /** Start of the "yyyy-MM-dd" day in ms (local time); null or unparsable text gives 0. */
    @JvmStatic
    fun getDragonDataForLongTime(text: String?): Long {
        if (text.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat(DRAGON_DAY_PATTERN, Locale.CHINA).parse(text)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}
