/*
 * Persists the fund selector's state through MmkvUtils. A one-time "shown" flag lives in the fixed
 * "fund_conditions" group. The selector result entity, an all-read flag and the condition list
 * live in a group named from the current username, so each user has separate values. Lists and
 * objects are stored as Gson JSON strings, and each load function reads back what its save
 * function wrote.
 */
package fund.select

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorEntity
import app.user.UserHelper
import app.util.MmkvUtils

private const val CONDITION_KEY = "condition"

private const val ONE_KEY_FUND_KEY = "one_key_fund"

//key存储智能选基是否初次展示
fun isConditionsMarked(): Boolean {
    return MmkvUtils.getBooleanOrDefault("fund_conditions", ONE_KEY_FUND_KEY, false)
}

//存储智能选基是否初次展示
fun markConditionsShown() {
    MmkvUtils.putBoolean2("fund_conditions", ONE_KEY_FUND_KEY, true)
}

private val ONE_KEY_READ_KEY = "one_key_fund_read"

//key存储智能选基结果 对象
fun saveSelectorEntity(entity: TinderSelectorEntity?) {
    // Gson serializes a null entity as the text "null", so a later load returns null again.
    MmkvUtils.putString2(getCacheKey(), ONE_KEY_READ_KEY, Gson().toJson(entity))
}

fun loadSelectorEntity(): TinderSelectorEntity? {
    return Gson().fromJson<TinderSelectorEntity>(
        MmkvUtils.getString3(getCacheKey(), ONE_KEY_READ_KEY),
        TinderSelectorEntity::class.java
    )
}

private val ONE_KEY_ALL_READ_KEY = "one_key_fund_all_read"
//Key存储智能选基 结果是否已全部展示过
fun isAllRead(): Boolean {
    return MmkvUtils.getBoolean2(getCacheKey(), ONE_KEY_ALL_READ_KEY)
}

//Key存储智能选基 标记已全部展示
fun markAllRead() {
    MmkvUtils.putBoolean2(getCacheKey(), ONE_KEY_ALL_READ_KEY, true)
}

//Key存储智能选基 清除已全部展示 标记
fun clearReadFlag() {
    MmkvUtils.putBoolean2(getCacheKey(), ONE_KEY_ALL_READ_KEY, false)
}

//Key存储 智能选基设置 列表
fun saveConditions(conditions: List<FundLabelItem>) {
    MmkvUtils.putString2(getCacheKey(), CONDITION_KEY, Gson().toJson(conditions))
}

fun loadConditions(): List<FundLabelItem> {
    // Gson returns null when nothing is stored, and the elvis turns that into an empty mutable
    // list, so callers never get null.
    return Gson().fromJson<List<FundLabelItem>>(
        MmkvUtils.getString3(getCacheKey(), CONDITION_KEY),
        object : TypeToken<List<FundLabelItem>>() {}.type
    )
        ?: arrayListOf()
}

/**
 * Recomputed on every call, so after a username change every per-user function switches to that
 * user's group without any reset.
 */
private fun getCacheKey(): String {
    return "${UserHelper.instance.username.hashCode()}_fund_conditions"
}
