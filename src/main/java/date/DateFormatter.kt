package date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates of the trade and query pages, as milliseconds since the epoch in the device's time zone:
 * day and week bounds for date ranges, and their texts ("yyyy-MM-dd", "HH:mm:ss").
 * The several names for one thing (startOfDay / getStartOfDay / dayStart, ...) are the names the
 * screens use.
 */
object DateFormatter {

    private const val DATE = "yyyy-MM-dd"
    private const val TIME = "HH:mm:ss"
    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    private fun text(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The date of a timestamp, "yyyy-MM-dd". */
    @JvmStatic
    fun format(millis: Long): String = text(millis, DATE)

    /** The date of a timestamp, "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(millis: Long): String = text(millis, DATE)

    /** The date of a timestamp, "yyyy-MM-dd". */
    @JvmStatic
    fun formatYYMMDD(millis: Long): String = text(millis, DATE)

    /** The time of day of a timestamp, "HH:mm:ss". */
    @JvmStatic
    fun formatTime(millis: Long): String = text(millis, TIME)

    /** "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatDateTime(millis: Long): String = text(millis, DATE_TIME)

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)

    /** 00:00:00.000 of the day of [date]. */
    @JvmStatic
    fun startOfDay(date: Date): Long = startOfDay(date.time)

    /** 23:59:59.999 of the day of [date]. */
    @JvmStatic
    fun endOfDay(date: Date): Long = endOfDay(date.time)

    @JvmStatic
    fun getStartOfDay(date: Date): Long = startOfDay(date.time)

    @JvmStatic
    fun getEndOfDay(date: Date): Long = endOfDay(date.time)

    @JvmStatic
    fun dayStart(date: Date): Long = startOfDay(date.time)

    @JvmStatic
    fun dayEnd(date: Date): Long = endOfDay(date.time)

    /**
     * Start of the whole history a query can cover: the first day the date picker offers
     * (PickDateDialog's range starts at Calendar.set(2000, 1, 1), 1 February 2000).
     */
    @JvmStatic
    fun getHistoryStart(): Long = Calendar.getInstance().run {
        clear()
        set(2000, 1, 1)
        timeInMillis
    }

    /** 00:00:00.000 of the Monday of the week of [date]. */
    @JvmStatic
    fun toWeekBegin(date: Date): Long = Calendar.getInstance().run {
        timeInMillis = startOfDay(date.time)
        // Days back to Monday: Monday 0, Tuesday 1, ..., Sunday 6.
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        timeInMillis
    }

    /** 23:59:59.999 of the Sunday of the week of [date]. */
    @JvmStatic
    fun toWeekEnd(date: Date): Long = Calendar.getInstance().run {
        timeInMillis = toWeekBegin(date)
        add(Calendar.DAY_OF_MONTH, 6)
        endOfDay(timeInMillis)
    }

    private fun startOfDay(millis: Long): Long = Calendar.getInstance().run {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    private fun endOfDay(millis: Long): Long = Calendar.getInstance().run {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
        timeInMillis
    }
}
