/*
 * Keeps the user's column-head configuration in the key-value store under a fixed store name.
 * saveHeads writes the whole list as one JSON string and loadCachedHeads reads it back, while the
 * built-in list from buildDefaultHeads stands in whenever nothing usable is stored. A second key
 * holds a boolean that starts false and is only set true by markTipShown. Each default list is
 * built fresh per call, so callers may reorder or edit it without affecting later calls.
 */
package app.quote.optional

import android.text.TextUtils
import app.ext.dpi
import app.util.MmkvUtils
import com.google.gson.Gson
import com.soltetec.newstar.module.quote.quote.data.OptionLabelHead
import mobi.cangol.mobile.parser.JsonUtils

/**
 * 自选header工具类
 * */
class OptionalHeadStore {

    private val tipShownKey = "mmkv_option_tip_show"
    /**
     * Both keys live in the "com.nortevio.silve" store; renaming either makes saved values
     * unreadable.
     */
    private val headCacheKey = "mmkv_option_head_cache_data"

    /**
     * 涨跌幅表头（up_down_percent_two_screen）
     * */
    fun getTwoScreenPercentHead(): OptionLabelHead = OptionLabelHead(
        "涨跌幅",
        72.dpi, "up_down_percent_two_screen", "default", true, 0, true, true, "", 15.dpi
    )

    /**
     * 获取可配置的表头 默认配置
     * */
    fun getDefaultHeads(): List<OptionLabelHead> = buildDefaultHeads()

    /**
     * 加载缓存
     * */
    fun loadCachedHeads(): List<OptionLabelHead> {
        var oldData: List<OptionLabelHead>

        // This is read with getString3 but written by saveHeads with putString2; both use the same
        // store name and key, which is what lets a saved list be found again.
        val headOldStr: String? =
            MmkvUtils.getString3("com.nortevio.silve", headCacheKey)

        // A null value, an empty value and any parse exception all fall back to a fresh default
        // list. A parsed cache is returned as stored, with no merging of defaults, so its order
        // and visibility choices survive restarts.
        oldData = (if (!TextUtils.isEmpty(headOldStr)) {
            try {
                // The string was produced by Gson in saveHeads, so Gson's output and this parser
                // must agree on field names for the cache to load.
                JsonUtils.parserToList(
                    OptionLabelHead::class.java,
                    headOldStr, false
                )
            } catch (e: Exception) {
                getDefaultHeads()
            }
        } else {
            getDefaultHeads()
        })!!
        return oldData
    }

    /**
     * 判断提示是否已展示
     * */
    fun isTipShown(): Boolean {
        // This returns false until markTipShown has run once.
        return MmkvUtils.getBooleanOrDefault(
            "com.nortevio.silve",
            tipShownKey,
            false
        )
    }

    /**
     * Order matters here. A zero-width entry with a description comes first, twenty configurable
     * heads follow, and a second zero-width entry with a description ends the list.
     */
    private fun buildDefaultHeads(): List<OptionLabelHead> {
        val defaultHeads: MutableList<OptionLabelHead> = ArrayList()
        // Its description tells the user that a long press reorders and a tap removes, which
        // matches the adapter's drag and toggle handling.
        defaultHeads.add(
            OptionLabelHead(
                "展示指标", 0,
                "", "default", false, 0, false, false, "长按可拖动排序，点击可移除指标", 0
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "分时预览",
                72.dpi, "avg", "default", false, 0, true, true, "", 20.dpi
            )
        )
        // This shares its label with getTwoScreenPercentHead but uses key up_down_percent and a
        // different final size argument, so the two are separate heads.
        defaultHeads.add(
            OptionLabelHead(
                "涨跌幅",
                72.dpi, "up_down_percent", "default", true, 0, true, true, "", 24.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "最新价",
                64.dpi, "least_price", "default", true, 0, true, true, "", 25.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "涨跌额",
                56.dpi, "up_down_price", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "5分钟涨速",
                68.dpi, "increase_rate", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "成交量",
                100.dpi, "volume", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "现手",
                60.dpi, "on_hand", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "最高",
                64.dpi, "highest", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "最低",
                64.dpi, "lowest", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "委比",
                80.dpi, "wei_bi", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "量比",
                48.dpi, "quantity", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "振幅",
                64.dpi, "amplitude", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "市盈(动)",
                60.dpi, "market_earning", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "市净率",
                60.dpi, "ttm", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "总市值",
                84.dpi, "total_market_value", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "流动市值",
                84.dpi, "liquid_market_value", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "自选日",
                98.dpi, "optional_day", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "今开",
                64.dpi, "today_open", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "自选价",
                64.dpi, "自选价", "default", true, 0, true, false, "", 15.dpi
            )
        )
        defaultHeads.add(
            OptionLabelHead(
                "自选收益",
                80.dpi, "optional_income", "default", true, 0, true, false, "", 15.dpi
            )
        )

        // Added last so every default head sits between the two zero-width entries.
        defaultHeads.add(
            OptionLabelHead(
                "更多指标", 0, "",
                "default", false, 0, false, false, "点击添加指标", 0
            )
        )
        // A new ArrayList is built on every call, so the adapter's setData can treat it as mutable
        // and no two callers share one list.
        return defaultHeads
    }

    /**
     * 缓存表头
     * */
    fun saveHeads(
        list: List<OptionLabelHead>?
    ) {
        // Null or empty input is ignored, which leaves any previous cache in place rather than
        // clearing it.
        if (list == null || list.isEmpty()) {
            return
        }
        // The whole serialized list replaces the previous value; there is no partial update.
        MmkvUtils.putString2(
            "com.nortevio.silve", headCacheKey, Gson().toJson(list)
        )
    }

    /**
     * 标志提示已展示
     * */
    fun markTipShown() {
        // Nothing in this class sets the flag back to false.
        MmkvUtils.putBoolean2(
            "com.nortevio.silve",
            tipShownKey, true
        )
    }
}
