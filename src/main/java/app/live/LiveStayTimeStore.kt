/*
 * Persists live-room watch time as Gson JSON, and an ad-closed flag, in the key-value file named
 * by KEY_FILE through MmkvUtils. A missing or empty watch-time entry reads back as null.
 */
package app.live

import app.util.MmkvUtils
import com.google.gson.Gson
import com.sina.ggt.httpprovider.data.live.StayTime

/**
 *
 * 保存观看时间
 */
object LiveStayTimeStore {
    const val KEY_FILE: String = "mmkv_live_file"

    const val KEY_STAY_TIME: String = "stay_time"

    const val KEY_ADVERTISING: String = "key_ad"

    /** Set for this run once the live room's guide was dismissed while ads may show. */
    var isShowAd: Boolean = false

    fun saveStayTime(data: StayTime) {
        val gson = Gson()
        MmkvUtils.putString2(KEY_FILE, KEY_STAY_TIME, gson.toJson(data))
    }

    fun setAdClosed(closed: Boolean) {
        MmkvUtils.putBoolean2(KEY_FILE, KEY_ADVERTISING, closed)
    }

    fun getStayTime(): StayTime? {
        val gson = Gson()
        val data = MmkvUtils.getString3(KEY_FILE, KEY_STAY_TIME)
        // An empty entry returns null without calling the parser.
        return if (data.isNullOrEmpty()) null else gson.fromJson(data, StayTime::class.java)
    }

    fun shouldShowAd(): Boolean {
        // Ads show until setAdClosed(true) has been stored. A missing key counts as not closed.
        return !MmkvUtils.getBooleanOrDefault(KEY_FILE, KEY_ADVERTISING, false)
    }

}
