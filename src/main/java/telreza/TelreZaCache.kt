/*
 * Keeps a JSON list of author ids with their save times in MMKV. Lookups go by author, and the
 * whole list is cleared once any entry is from a day other than today. Also formats millisecond
 * durations as mm:ss.
 */
package telreza

import app.util.DateFormatter
import app.util.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TelreZaCache {
    fun formatDuration(time: Long): String {
        // 125000 ms gives minute 2 and second 5, which formats as "02:05". Durations of 100
        // minutes or more print every minute digit.
        var minute = time / (1000 * 60)
        var second = Math.round(((time % (1000 * 60)).toInt() / 1000).toFloat()).toLong()
        var timeText = StringBuilder()
        if (minute < 10) {
            timeText.append("0")
        }
        timeText.append(minute)
        timeText.append(":")
        if (second < 10) {
            timeText.append("0")
        }
        timeText.append(second)
        return timeText.toString()
    }

    fun findBanner(authorId: String): TelreZaItem? {
        val json = MmkvUtils.getString3("audio_banner_data", "audio_banner_kay")
        if (json.isNullOrEmpty()) {
            return null
        }
        val data = Gson().fromJson<List<TelreZaItem>>(json, TelreZaListType().type)
        // One entry not from today clears the whole cache, so every lookup returns null until new
        // saves are made.
        val expired = data?.find { !DateFormatter.isToday(it.timestamp) }
        return if (expired == null) {
            data?.find { it.authorId == authorId }
        } else {
            MmkvUtils.putString2("audio_banner_data", "audio_banner_kay", "")
            null
        }
    }

    fun saveBanner(authorId: String) {
        val json = MmkvUtils.getString3("audio_banner_data", "audio_banner_kay")
        val data = if (json.isNullOrEmpty()) {
            mutableListOf()
        } else {
            Gson().fromJson<MutableList<TelreZaItem>>(json, TelreZaRawListType().type)
        }
        // The entry is appended without checking for an existing one, so the same author can
        // appear more than once.
        data.add(TelreZaItem(authorId, System.currentTimeMillis()))
        MmkvUtils.putString2("audio_banner_data", "audio_banner_kay", Gson().toJson(data))
    }

    /**
     * These subclasses keep the generic list type at runtime, so Gson builds TelreZaItem elements.
     */
    class TelreZaListType : TypeToken<List<TelreZaItem>>()

    class TelreZaRawListType : TypeToken<MutableList<TelreZaItem>>()
}
