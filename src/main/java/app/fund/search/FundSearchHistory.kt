/*
 * Keeps a newest-first fund search history as one JSON string in MMKV. addHistory loads the stored
 * list, trims it, moves any entry with the same fundCode to the front and writes it back through
 * saveHistory. clearHistory stores an empty string, which loadHistory reads as an empty list.
 */
package app.fund.search

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sina.ggt.httpprovider.data.fund.HistoryInfo
import app.util.MmkvUtils

/**
 * Description: 基金搜索历史，最新的记录排在最前
 */
class FundSearchHistory {
    companion object {

        fun addHistory(info: HistoryInfo) {
            // use MMKV to save search history
            var historyList: ArrayList<HistoryInfo>? = loadHistory()
            if (historyList == null || historyList.isEmpty()) {
                historyList = ArrayList()
            }
            // Trimming runs before the duplicate check. With six entries stored, the last is
            // dropped and the new one added, so the count stays at six. If the new code was
            // already present, the list ends at five.
            if (historyList.size > 5) {
                historyList.removeAt(historyList.size - 1)
            }
            val index = indexOfHistory(historyList, info)
            if (index >= 0) {
                historyList.removeAt(index)
            }
            historyList.add(0, info)
            saveHistory(historyList)
        }

        fun loadHistory(): ArrayList<HistoryInfo> {
            val resultList: ArrayList<HistoryInfo> = ArrayList();
            val historyJson =
                MmkvUtils.getStringOrDefault("com.nortevio.silve", "mmkv_fund_search_history", "")
            if (TextUtils.isEmpty(historyJson)) {
                return resultList
            }
            val type = object : TypeToken<ArrayList<HistoryInfo?>?>() {}.type
            return Gson().fromJson<ArrayList<HistoryInfo>>(historyJson, type)
        }


        fun saveHistory(list: List<HistoryInfo>) {
            val type = object : TypeToken<ArrayList<HistoryInfo?>?>() {}.type
            var historyListJson = Gson().toJson(list, type);
            MmkvUtils.putString2("com.nortevio.silve", "mmkv_fund_search_history", historyListJson)
        }


        /**
         * Matches on fundCode alone and returns the first hit, or -1 for an empty list or null
         * info.
         */
        fun indexOfHistory(history: List<HistoryInfo>, info: HistoryInfo?): Int {
            if (history.isNullOrEmpty() || info == null) {
                return -1;
            }

            for (i in 0 until history.size) {
                // 检查 只需要比较 fundCode 相同，如果相同，则认为重合，需要去除掉，并添加到最前端
                if (history[i].fundCode == info?.fundCode) {
                    return i
                }
            }
            return -1;
        }

        fun clearHistory() {
            MmkvUtils.putString2("com.nortevio.silve", "mmkv_fund_search_history", "");
        }
    }

}
