/*
 * Holds the fund selector's filter labels, turns the selected ones into a request body, and keeps
 * the matching fund count up to date. updateLabelItems loads stored or default labels.
 * fetchCondition fills their option lists from the server and saves them; when the request fails,
 * it reloads stored labels while page is below maxPage. Selecting a label replaces it in
 * labelItems, republishes labelsLiveData and refetches the count. buildStockConditionBody reads
 * labelsLiveData, so that value must be set before the body is built.
 */
package com.soltetec.newstar.module.select.fund.condition

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.arch.handleResource
import com.nortevio.silver.R
import app.dialog5.MessageDialog
import app.ext.ColorUtils
import app.ext.SpanItem
import app.ext.setSpannableText
import app.velberia.FundConditionRepository
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.module.select.fund.result.FundSelectorResultActivity
import com.sina.ggt.httpprovider.data.select.fund.ConditionItem
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import com.sina.ggt.httpprovider.data.select.fund.FundStockConditionBody
import com.sina.ggt.httpprovider.data.select.fund.FundStockItem
import fund.select.loadConditions
import fund.select.saveConditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * 基金选基页面viewModel
 */
open class FundConditionViewModel : LifecycleViewModel() {
    val repository = FundConditionRepository()

    //标签数据
    val labelsLiveData = MutableLiveData<List<FundLabelItem>>()

    /**
     * This is the working list, and labelsLiveData is assigned this same list object, so changes
     * made in place reach observers at the next republish.
     */
    val labelItems = mutableListOf<FundLabelItem>()

    //匹配基金数量
    val stockCountLiveData = MutableLiveData(0)

    //数据
    val stockListLiveData = MutableLiveData<List<FundStockItem>>()

    //是否选择了标签
    val selectedFlag = labelsLiveData.map {
        // True when at least one label has isSelect set; an empty list gives false.
        it.any { item -> item.isSelect }
    }

    /**
     * Counts fallbacks to stored labels after failed condition fetches and is compared with
     * maxPage.
     */
    var page = 0
    val maxPage = 3 //最大请求次数

    var job: Job? = null

    /**
     * Only the newest count request should write stockCountLiveData, so the previous one is
     * cancelled before a new one is launched.
     */
    private var countJob: Job? = null

    /**
     * Keeps the latest stock selection request; the one it replaces is cancelled.
     */
    fun setSelectStockJob(job: Job) {
        this.job?.cancel()
        this.job = job
    }

    fun fetchStockCount() {
        // With nothing selected, no request is sent and the count is forced to 0.
        if (getSelectedCount() <= 0) {
            resetStockCount()
            return
        }

        val fundStockConditionBody = buildStockConditionBody()
        countJob?.cancel()
        countJob = viewModelScope.launch {
            val resource = repository.getFundStockCount(fundStockConditionBody)
            resource?.handleResource {
                onSuccess {
                    stockCountLiveData.value = resource.data.total
                }
            }
        }
    }

    /**
     * Labels are matched by sortType, and the first label with the same sortType is the one
     * replaced.
     */
    fun replaceLabelItem(item: FundLabelItem) {
        val index = labelItems.indexOfFirst { v ->
            v.sortType == item.sortType
        }

        labelItems[index] = item //替换上次操作
        //更新数据
        labelsLiveData.value = labelItems
    }

    fun buildStockConditionBody(): FundStockConditionBody {
        val stockConditionBody = FundStockConditionBody()
        // Each label is matched to the body property whose name equals its dictionary string.
        // Labels with a null or empty dictionary, or with no matching property, are skipped.
        labelsLiveData.value?.forEach { item ->
            val property = (FundStockConditionBody::class.memberProperties.find {
                it.isAccessible = true
                //通过 name 找到
                !item.dictionary.isNullOrEmpty() && item.dictionary.equals(it.name)
            } ?: return@forEach).apply { isAccessible = true } as KMutableProperty1<FundStockConditionBody, Any?>

            // Second-level page labels send the value fields of all selected items, then skip the
            // single and multi-select handling.
            if (item.isNewPage) { //进入到了二级页面
                property.set(stockConditionBody, item.conditionList?.filter { it.isSelect }?.map { it.value })
                return@forEach
            }
            //单选
            if (item.isSingleSelect) {
                // Sets the key of the first selected item, or null when none is selected.
                property.set(stockConditionBody, item.conditionList?.find { it.isSelect }?.key)

                //自定义输入
                if (!TextUtils.isEmpty(item.inputText)) {
                    // A numeric inputText overrides the key set above. For example, "30" sets 30,
                    // while "abc" leaves the key in place.
                    val number = (item.inputText ?: return@forEach).toIntOrNull() ?: return@forEach
                    property.set(stockConditionBody, number)
                }
            } else {
                // Sends every selected key, which gives an empty list when nothing is selected.
                property.set(stockConditionBody, item.conditionList?.filter { it.isSelect }?.map { it.key })
            }
        }
        return stockConditionBody
    }

    /**
     * Counts from labelItems, not from labelsLiveData.
     */
    fun getSelectedCount() = labelItems.count { it.isSelect }


    fun openResultPage(context: Context, id: Long?, title: String?) {
        FundSelectorResultActivity.start(
            context,
            labelItems,
            false,
            id,
            title
        )
    }

    fun clearSelections() {
        for (fundLabelItem in labelItems) {
            fundLabelItem.resetClearSelected()
        }

        //更新文本
        labelsLiveData.value = labelItems

        //更新符合的基金数量
        resetStockCount()
    }

    fun resetStockCount() {
        // Cancelling first stops a late response from overwriting the zero.
        countJob?.cancel()
        stockCountLiveData.value = 0
    }

    fun fetchCondition() {
        viewModelScope.launch {
            val resource = repository.getFundCondition()
            resource?.handleResource {
                onSuccess {
                    // If labelItems is empty when the response arrives, nothing is updated or
                    // saved.
                    if (labelItems.isEmpty()) {
                        return@onSuccess
                    }
                    // Each label takes the response property whose name matches its dictionary.
                    // Values that are null or not lists are ignored.
                    labelItems.forEach { item ->
                        val property = resource.data::class.members.find {
                            //通过 name 找到
                            it.isAccessible = true
                            !item.dictionary.isNullOrEmpty() && item.dictionary.equals(it.name)
                        }

                        val value = property?.call(resource.data)
                                ?: return@forEach

                        if (value is List<*>) {
                            // The option list is replaced only when it differs by equals.
                            if (item.conditionList != value) {
                                item.conditionList = value as ArrayList<ConditionItem>
                            }
                        }
                    }
                    //刷新一下
                    labelsLiveData.value = labelItems

                    //保存到本地（更新和删除，在本地状态改变之后，再去操作本地的值）
                    saveConditions(labelItems)
                }
                onFailure {
                    //最大请求次数
                    if (page < maxPage) {
                        // If the stored list is empty, updateLabelItems creates the defaults and
                        // calls fetchCondition again. With page starting at 0 and maxPage at 3,
                        // three failures fall back this way, and the fourth only republishes the
                        // labels.
                        updateLabelItems(loadConditions())
                        page++
                    } else {
                        //更新
                        labelsLiveData.value = labelItems
                    }
                }
            }
        }
    }

    /**
     * 默认会从本地读取一次
     */
    fun updateLabelItems(list: List<FundLabelItem>?) {
        // Clearing first means the incoming list replaces the old labels rather than being merged
        // into them.
        labelItems.clear()

        // Default labels have no options yet, so conditions are fetched for them. A stored list is
        // published and counted straight away.
        if (list.isNullOrEmpty()) { //首次加载的时候会话合创建一次
            labelItems.addAll(repository.createLabelItems())
            fetchCondition()
        } else {
            labelItems.addAll(list)
            //同步的赋值， 不会有异步问题
            labelsLiveData.value = labelItems
            fetchStockCount()
        }
    }

    /**
     * Builds text such as 已选2项，匹配股票15只, with both numbers in the brand color and the rest in the
     * default text color.
     */
    fun updateSummaryText(context: Context, summaryTextView: TextView, stocksCount: Int) {
        val items = mutableListOf<SpanItem>()
        val colorTextDefault = ColorUtils.getColor(context, R.color.text_666)
        val colorTextSelected = ColorUtils.getColor(context, R.color.common_brand)

        items.add(SpanItem(colorTextDefault, "已选"))
        items.add(SpanItem(colorTextSelected, getSelectedCount().toString()))
        items.add(SpanItem(colorTextDefault, "项，匹配股票"))
        items.add(SpanItem(colorTextSelected, stocksCount.toString()))
        items.add(SpanItem(colorTextDefault, "只"))

        summaryTextView.setSpannableText(items)
    }

    fun showConditionInfo(context: Context) {
        // A single-button dialog: the left button is cleared and the right button dismisses it.
        val dialog = MessageDialog(context).apply {
            setTitleText("提示")
                    .setContentText(context.getString(R.string.fund_selector_condition_info))
                    .setGravityStart()
                    .clearLeftText()
                    .setRightText("我知道了")
                    .setRightListener {
                        dismiss()
                    }
        }
        dialog.show()
    }

    fun selectLabel(fundLabelItem: FundLabelItem) {
        // The label must be replaced first, because the count request body is built from
        // labelsLiveData.
        replaceLabelItem(fundLabelItem)
        fetchStockCount()
    }
}
