/*
 * Keeps the moving-average line settings for the K-line chart and turns them into the arrays that
 * MaStyle.applyConfig takes. loadMaSetting reads the saved bean from MMKV, with a five-period bean
 * as the default. saveMaSetting filters out disabled entries and keeps one entry per day, sorts
 * them numerically, then derives periods, colours and labels from that one list. toEnableList
 * refills the shared cachedMaItems buffer on every call. checkSettingChanged compares a bean the
 * caller held earlier with a freshly loaded one.
 */
package app.kline.ma

import android.graphics.Color
import app.indicator.config.MaStyle
import app.util.MmkvUtils
import com.soltetec.newstar.module.fq.ma.MaSettingBean
import com.soltetec.newstar.module.fq.ma.MaSettingItemBean

/**
 * 数据回调
 * @param block 回调，true表示队列为空
 *
 */
fun saveMaSetting(isRefresh: Boolean, maSettingBean: MaSettingBean, block: ((Boolean) -> Unit)?) {
    var isEmpty: Boolean
    //根据day进行排序
    val list = toEnableList(maSettingBean).toMutableList()
    // Sorting is skipped when there are zero or one items.
    if (list.size > 1) {
        // Sorts by day as a number, so "5" < "10" < "120". A day that does not parse as an Int
        // sorts last.
        list.sortWith(Comparator { t1, t2 -> compareValues(t1.day.toIntOrNull() ?: Int.MAX_VALUE, t2.day.toIntOrNull() ?: Int.MAX_VALUE) })
    }

    //根据day去重，获取需要显示的周期
    if (collectMaPeriods(list).isEmpty()) {
        // With no enabled periods, empty arrays are applied and the callback receives true.
        MaStyle.applyConfig(IntArray(0), IntArray(0), emptyArray(), isRefresh)
        isEmpty = true
    } else {
        //需要显示的均线
        MaStyle.applyConfig(
            collectMaPeriods(list).toIntArray(),
            collectMaColors(list).toIntArray(),
            buildMaLabels(list).toTypedArray(),
            isRefresh
        )
        isEmpty = false
    }
    block?.invoke(isEmpty)
}

/**
 * Module-level buffer that toEnableList clears and refills with every item of the bean, enabled or
 * not, so its contents always reflect the last bean filtered.
 */
val cachedMaItems = mutableListOf<MaSettingItemBean>()

fun loadMaSetting(): MaSettingBean {
    // createDefaultMaSetting() is built on each call and passed as the default value for key
    // "ma_setting" in store "kline_ma_setting".
    return MmkvUtils.getParcelable(
        "kline_ma_setting",
        "ma_setting",
        MaSettingBean::class.java,
        createDefaultMaSetting()
    )
}

fun createDefaultMaSetting(): MaSettingBean {
    return MaSettingBean().also {
        // By default the 5, 10 and 20 periods are enabled and the 60 and 120 periods are disabled.
        it.data = mutableListOf(
            // id, day(周期), status(是否启用 1:启用 0:禁用)
            MaSettingItemBean(1, "5", "1"),
            MaSettingItemBean(2, "10", "1"),
            MaSettingItemBean(3, "20", "1"),
            MaSettingItemBean(4, "60", "0"),
            MaSettingItemBean(5, "120", "0")
        )
    }
}

fun toEnableList(bean: MaSettingBean): List<MaSettingItemBean> {
    val list = cachedMaItems
    list.clear()
    list.addAll(bean.data)
    //根据status进行过滤，status = 1 表示启用
    val enableMaList = list.filter { it.status == "1" }.toList()
    //根据day去重
    val set = mutableSetOf<String>()
    // set.add returns false for a day already seen, so only the first enabled item for each day is
    // kept; for two enabled "10" entries, the earlier one survives.
    val result = enableMaList.filter { set.add(it.day) }
    return result.toList()
}

fun collectMaPeriods(mutableList: List<MaSettingItemBean>): List<Int> {
    val list = mutableListOf<Int>()
    for (i in mutableList.indices) {
        val period = mutableList[i].day
        // Empty days are skipped, and a non-empty day that is not an integer makes toInt throw;
        // duplicates are checked on the integer value.
        if (period.isNotEmpty() && period.toInt() !in list) {
            list.add(period.toInt())
        }
    }
    return list
}

fun buildMaLabels(mutableList: List<MaSettingItemBean>): List<String> {
    val list = mutableListOf<String>()
    mutableList.forEachIndexed { index, bean ->
        if (index == 0) {
            // Only the first label carries the "MA" prefix: days 5, 10, 20 give ["MA5", "10",
            // "20"].
            list.add("MA${bean.day}")
        } else {
            list.add(bean.day)
        }
    }
    return list
}

fun collectMaColors(mutableList: List<MaSettingItemBean>): List<Int> {
    val list = mutableListOf<Int>()
    for (i in mutableList.indices) {
        // The colour is picked by id, not by day or list position, and ids outside 1 to 5 add no
        // colour; enabled ids 1 and 3 give #BD4BDB then #228AE6.
        when (mutableList[i].id) {
            1 -> {
                if (!list.contains(Color.parseColor("#BD4BDB"))) {
                    list.add(Color.parseColor("#BD4BDB"))
                }
            }
            2 -> {
                if (!list.contains(Color.parseColor("#FFAB0D"))) {
                    list.add(Color.parseColor("#FFAB0D"))
                }
            }
            3 -> {
                if (!list.contains(Color.parseColor("#228AE6"))) {
                    list.add(Color.parseColor("#228AE6"))
                }
            }
            4 -> {
                if (!list.contains(Color.parseColor("#E64980"))) {
                    list.add(Color.parseColor("#E64980"))
                }
            }
            5 -> {
                if (!list.contains(Color.parseColor("#40C057"))) {
                    list.add(Color.parseColor("#40C057"))
                }
            }
        }
    }
    return list
}

/**
 * 检测设置是否改变
 * @param oldBean 旧的设置数据
 * @param isRefresh 回调信息：true表示设置数据改变，需要刷新数据；以及最新保存的数据
 */
inline fun checkSettingChanged(
    oldBean: MaSettingBean, crossinline isRefresh: (isRefresh: Boolean, setting: MaSettingBean) -> Unit
) {
    val newSetting = loadMaSetting()
    // A change in item count alone is enough to report a change.
    if (oldBean.data.size != newSetting.data.size) {
        //长度不同，需要刷新数据
        isRefresh.invoke(true, newSetting)
    } else {
        //判断每个对象是否相等
        for (k in oldBean.data.indices) {
            // Items are compared pairwise by index on status and day only; the first mismatch
            // reports true and returns, so the callback runs exactly once.
            if (oldBean.data[k].status != newSetting.data[k].status || oldBean.data[k].day != newSetting.data[k].day) {
                isRefresh.invoke(true, newSetting)
                return
            }
        }
        //每个对象都相等，无需刷新数据
        isRefresh.invoke(false, newSetting)
    }
}
