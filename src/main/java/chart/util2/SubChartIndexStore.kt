/*
 * Stores the sub-chart indicator list in shared preferences as JSON and manages which entry is
 * selected. Every function reads the whole list again through `loadIndexList`. Changes count only
 * after `saveIndexList` writes the full list back. Navigation considers only entries with
 * `isToggle` set, while `markSelectedIndex` clears the flag on every entry and sets it on the
 * first matching type. Callbacks run after the new selection has been saved.
 */
package chart.util2

import android.content.Context
import android.text.TextUtils
import com.nortevio.stock.chart.data.IndexBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import app.json.SpUtils

/**
 * The list is wiped exactly once, and the flag under `SP_INDEX_CLEAR` records that the wipe
 * happened.
 */
fun initSubChartIndexOnce(context: Context) {
    val isInit = SpUtils.getBoolean(context, SP_FILE_NAME, SP_INDEX_CLEAR, false)
    if (!isInit) {
        SpUtils.putString(context, SP_FILE_NAME, SP_INDEX_LIST, "")
        SpUtils.putBoolean(context, SP_FILE_NAME, SP_INDEX_CLEAR, true)
    }
}

fun getSelectedIndexType(context: Context): String {
    for (indexBean in loadIndexList(context)) {
        if (indexBean.isSelect) {
            return indexBean.indicatorsType.type
        }
    }
    // Used when no stored entry is selected, including when the stored list is empty.
    return "VOLUME"
}

fun loadIndexList(context: Context): List<IndexBean> {
    val jsonToList = SpUtils.getString(context, SP_FILE_NAME, SP_INDEX_LIST, "")
    // A missing value or JSON that fails to parse both produce an empty list instead of an
    // exception.
    return try {
        if (TextUtils.isEmpty(jsonToList)) {
            arrayListOf<IndexBean>()
        } else {
            val typeToken = object : TypeToken<List<IndexBean>>() {}
            NBSGsonInstrumentation.fromJson(Gson(), jsonToList, typeToken.type)
        }
    } catch (e: Exception) {
        arrayListOf<IndexBean>()
    }
}

fun saveIndexList(context: Context, list: List<IndexBean>) {
    SpUtils.putString(context, SP_FILE_NAME, SP_INDEX_LIST, NBSGsonInstrumentation.toJson(Gson(), list))
}

fun selectIndexIfToggled(context: Context, currentIndex: String, onChanged: ((String) -> Unit)?) {
    val validIndexList = loadIndexList(context).filter { it.isToggle }
    val hasToggledCurrent = validIndexList.any { it.indicatorsType.type == currentIndex && it.isToggle }
    if (!hasToggledCurrent) {
        return
    }
    markSelectedIndex(context, currentIndex)
    onChanged?.invoke(currentIndex)
}

/**
 * Cycles through the toggled entries and wraps around. For toggled [A, B, C], moving on from C
 * selects A. A current type that is not toggled does nothing.
 */
fun switchToNextIndex(context: Context, currentIndex: String, onChanged: ((String) -> Unit)?) {
    val validIndexList = loadIndexList(context).filter { it.isToggle }
    val index = validIndexList.indexOfFirst { it.indicatorsType.type == currentIndex && it.isToggle }
    if (index == -1 || index >= validIndexList.size) {
        return
    }
    val nextIndex = if (index == validIndexList.size - 1) {
        validIndexList[0].indicatorsType.type
    } else {
        validIndexList[index + 1].indicatorsType.type
    }
    markSelectedIndex(context, nextIndex)
    onChanged?.invoke(nextIndex)
}

fun resolveToggledIndex(context: Context, currentIndex: String): String {
    val validIndexList = loadIndexList(context).filter { it.isToggle }
    var isContainIndex = false
    var selectedIndex = -1
    validIndexList.forEachIndexed { index, indexBean ->
        if (currentIndex == indexBean.indicatorsType.type) isContainIndex = true
        if (indexBean.isSelect) selectedIndex = index
    }
    // Checks run in this order. If the current type is not among the toggled entries, the first
    // toggled entry wins. Otherwise a selected toggled entry wins; if several are selected, the
    // last one wins, because the loop overwrites `selectedIndex`. With current B, toggled [A, B]
    // and A selected, the result is A.
    return when {
        isContainIndex.not() && validIndexList.isNotEmpty() -> validIndexList[0].indicatorsType.type
        selectedIndex != -1 -> validIndexList[selectedIndex].indicatorsType.type
        else -> currentIndex
    }
}

fun markSelectedIndex(context: Context, selectIndex: String) {
    val list = loadIndexList(context)
    // All selections are cleared first. If no entry matches, the saved list therefore has nothing
    // selected.
    list.forEach { it.isSelect = false }
    for (indexBean in list) {
        if (selectIndex == indexBean.indicatorsType.type) {
            indexBean.isSelect = true
            break
        }
    }
    saveIndexList(context, list)
}

private const val SP_FILE_NAME = "sub_chart_index_file_name"
private const val SP_INDEX_LIST = "sub_chart_index_list"
private const val SP_INDEX_CLEAR = "sub_chart_index_clear"
