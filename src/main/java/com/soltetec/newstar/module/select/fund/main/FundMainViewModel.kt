/*
 * Drives a paged fund list: it loads condition label metadata, fetches pages of fund stocks from
 * FundConditionRepository and publishes them through LiveData for the UI. refresh restarts at page
 * 1 and onRefresh loads the next page. Both go through fetchFundList, which first awaits
 * loadLabelItems so that labelMap is filled before resetDesc reads it. resetDesc turns each
 * stock's condition body into a readable summary by matching its reflected property values against
 * labelMap, then posts the list to stockItems. pageIndex is shared state that advances only after
 * a successful page.
 */
package com.soltetec.newstar.module.select.fund.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.arch.onCallback
import app.velberia.FundConditionRepository
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import com.sina.ggt.httpprovider.data.select.fund.FundMainStockItem
import com.sina.ggt.httpprovider.data.select.fund.FundStockConditionBody
import fund.select.loadConditions
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import com.scwang.smartrefresh.layout.api.RefreshLayout

class FundMainViewModel : LifecycleViewModel() {

    /**
     * refresh sets this true and onRefresh sets it false, so isRefreshing tells callers whether
     * the latest fetch restarted from page 1.
     */
    private var refreshing = false

    fun isRefreshing(): Boolean {
        return refreshing
    }

    fun setRefreshing(refreshing: Boolean = true) {
        this.refreshing = refreshing
    }

    val repository = FundConditionRepository()

    val stockItems = MutableLiveData<List<FundMainStockItem>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    var emptyLiveData = MutableLiveData<Boolean>()
    var noDataLiveData = MutableLiveData<Boolean>()

    /**
     * 每个条件映射的中文表头
     */
    private var labelItems: List<FundLabelItem> = emptyList()

    /**
     * 每个条件对应map
     */
    private val labelMap = LinkedHashMap<String, FundLabelItem>()

    /**
     * One-based page number for the next request; refresh resets it and each successful page
     * increments it.
     */
    var pageIndex = 1

    /**
     * Starts loading labels as soon as the view model is created.
     */
    init {
        viewModelScope.launch {
            loadLabelItems()
        }
    }

    fun refresh(refreshLayout: RefreshLayout? = null) {
        setRefreshing()
        pageIndex = 1
        fetchFundList(callback = {
            refreshLayout?.finishRefresh()
        })
    }

    /**
     * Loads the next page without resetting pageIndex, then ends the layout's load-more animation.
     */
    fun onRefresh(refreshLayout: RefreshLayout) {
        setRefreshing(false)
        fetchFundList(callback = {
            refreshLayout.finishLoadMore()
        })
    }

    private val listSeparator = ","
    private val descSeparator = " | "
    private fun resetDesc(list: List<FundMainStockItem>) {
        val sb = StringBuilder()
        viewModelScope.async {
            loadLabelItems()
        }
        list.forEach { stock ->
            sb.clear()
            val map = buildConditionMap(stock.fundCondition)
            // Goes through labelMap in insertion order, so segments appear in the order labels
            // were registered; condition map keys are property names and only match a label whose
            // dictionary equals that name.
            labelMap.entries.forEach { (k, v) ->
                val value = map[k]
                if (value != null) {
                    // List values become label, colon and matched item values joined by commas,
                    // then " | "; for example, selections [1, 3] against items keyed 1 and 3 give
                    // both items' values joined by a comma. Selections with no matching item are
                    // skipped.
                    if (value is List<*>) {
                        if (value.isNotEmpty()) {
                            sb.append(v.label)
                            sb.append(":")
                            for (selected in value) {
                                val targetItem = v.conditionList?.find {
                                    // New-page labels store the selected item's value rather than
                                    // its key, so the compared field switches accordingly.
                                    selected == (if (v.isNewPage) it.value else it.key)
                                }
                                if (targetItem != null) {
                                    sb.append(targetItem.value)
                                    sb.append(listSeparator)
                                }
                            }
                            if (sb.endsWith(listSeparator)) {
                                sb.replace(sb.length - listSeparator.length, sb.length, "")
                            }
                            sb.append(descSeparator)
                        }
                    } else if (value is Int) {
                        // Zero or negative means nothing chosen; an Int with no matching key is
                        // shown as a percentage, so 10 renders as "前10%".
                        if (value > 0) {
                            sb.append(v.label)
                            sb.append(":")
                            val targetItem = v.conditionList?.find {
                                value == it.key
                            }
                            if (targetItem != null) {
                                sb.append(targetItem.value)
                                sb.append(descSeparator)
                            } else {
                                sb.append("前" + value + "%")
                                sb.append(descSeparator)
                            }
                        }
                    }
                }
            }
            // Strips the final " | " so the summary ends with the last value.
            if (sb.endsWith(descSeparator)) {
                sb.replace(sb.length - descSeparator.length, sb.length, "")
            }
            if (sb.endsWith(listSeparator)) {
                sb.replace(sb.length - listSeparator.length, sb.length, "")
            }
            stock.selectedConditionDescription = sb.toString()
        }
        // Replaces the published list with this page's items.
        stockItems.value = list
    }

    /**
     * Reads every member property of the body by reflection, including private ones, keyed by
     * property name; null properties are left out and a null body yields an empty map.
     */
    fun buildConditionMap(condition: FundStockConditionBody?): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        condition ?: return map
        FundStockConditionBody::class.memberProperties.forEach {
            it.isAccessible = true
            it.call(condition)?.let { value ->
                map[it.name] = value
            }
        }
        return map
    }

    private suspend fun loadLabelItems(): List<FundLabelItem> {
        // Returns labelItems when non-empty; otherwise it prefers loadConditions and falls back to
        // repository-built labels filled with the fetched fund condition. Either way each item is
        // registered in labelMap under its dictionary, a null dictionary mapping to the empty key
        // and later duplicates replacing earlier ones.
        return if (labelItems.isEmpty()) {
            val conditions = loadConditions()
            if (conditions.isNullOrEmpty()) {
                return viewModelScope.async {
                    var localList = repository.createLabelItems()
                    val fundCondition = async { repository.getFundCondition() }
                    localList = repository.fillConditionLists(localList, fundCondition.await())
                    for (item in localList) {
                        labelMap[item.dictionary ?: ""] = item
                    }
                    localList
                }.await()
            }
            for (item in conditions) {
                labelMap[item.dictionary ?: ""] = item
            }
            conditions
        } else {
            labelItems
        }
    }

    /**
     * 获取基金主题选基列表
     *
     * @param size 一页size个数
     * @param callback 获取到数据后的回调
     */
    fun fetchFundList(size: Int = 20, callback: (() -> Unit)? = null) {
        viewModelScope.launch {
            loadLabelItems()
            val resource = repository.getFundStockList(pageIndex, size)
            resource.onCallback {
                onSuccess {
                    val newItems = resource.data?.list ?: emptyList()
                    // An empty first page means there is no data at all, unlike an empty later
                    // page.
                    if (pageIndex == 1 && newItems.isEmpty()) {
                        noDataLiveData.value = true
                    }
                    // True when the page came back short, e.g. 12 items for a size of 20.
                    hasMoreLiveData.value = newItems.size < size
                    // Advanced only on success, so a failed request retries the same page.
                    pageIndex++
                    resetDesc(newItems)
                }
                onEmpty {
                    // Reports empty only when nothing is already shown.
                    emptyLiveData.value = stockItems.value.isNullOrEmpty()
                }
            }
            // Runs after onCallback returns, so the layout animation is finished on success, empty
            // and other outcomes alike.
            callback?.invoke()
        }
    }
}
