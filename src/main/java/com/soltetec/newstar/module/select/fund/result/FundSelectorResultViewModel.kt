/*
 * Backs the fund-based stock screening result screen. It sends the screening request built from
 * the inherited condition body, 20 rows per page, and publishes the returned list, total and key
 * through LiveData. Each returned stock is tagged with whether its market plus symbol code is
 * already in an optional group. It also deletes funds, saves named screens, defines the table's
 * column headers and keeps a checked flag. It holds the current labels, which are handed back to
 * the condition selector when that screen is reopened.
 */
package com.soltetec.newstar.module.select.fund.result

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.arch.onCallback
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.select.fund.condition.FundConditionSelectorActivity
import com.soltetec.newstar.module.select.fund.condition.FundConditionViewModel
import com.sina.ggt.httpprovider.data.select.fund.FundDeleteBody
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import com.sina.ggt.httpprovider.data.select.fund.FundSaveNameAndConditionEntity
import com.sina.ggt.httpprovider.data.select.fund.FundStockItem
import ext.dp
import kotlinx.coroutines.launch
import app.fund.list.LabelItem
import app.util.ToastUtil

/**
 * 基金选股结果页的 ViewModel
 */
class FundSelectorResultViewModel : FundConditionViewModel() {

    // 接口返回的 key
    val keyLiveData = MutableLiveData<String>()

    /**
     * Only read through getChecked, which treats an unset value as false.
     */
    private val checkedState = MutableLiveData<Boolean>()

    val pageSize: Int = 20

    /**
     * Calls block only on success; a failure shows a toast and block is never called.
     */
    fun deleteFund(fundId: Long, block: () -> Unit) {
        viewModelScope.launch {
            repository.deleteFund(FundDeleteBody(fundId)).onCallback {
                this.onSuccess {
                    block.invoke()
                }
                this.onFailed {
                    ToastUtil.showToast("删除失败，请稍候重试")
                }
            }
        }
    }

    /**
     * context is not used here. Page numbers below 1 are clamped, so page 0 or -3 requests page 1.
     */
    fun executeSelectStock(
        context: Context,
        page: Int = 1,
        successBlock: (List<FundStockItem>) -> Unit,
        failedBlock: (() -> Unit)? = null
    ) {
        // 把本次选股的任务交给父类管理
        setSelectStockJob(viewModelScope.launch {
            // The body comes from the parent's current conditions, and pageSize and pageNo are
            // overwritten on it before it is sent.
            buildStockConditionBody().apply {
                pageSize = this@FundSelectorResultViewModel.pageSize
                pageNo = if (page < 1) 1 else page
            }.let { body ->
                repository.executeSelectStock(body)
            }.let { resource ->
                resource.onCallback {
                    this.onSuccess {
                        val result = resource.data
                        val list = result.list ?: emptyList()
                        // key is asserted non-null, so a successful response without a key throws
                        // before the list is published.
                        keyLiveData.value = result.key!!
                        list.forEach {
                            // 设置 加自选 状态
                            val tsCode = (it.market ?: "") + (it.symbol ?: "")
                            it.hasAddOptionalSelected = OptionalManager.hasCodeInGroups(tsCode)
                        }
                        // The LiveData values are set before successBlock runs, so observers and
                        // the callback see the same list. A null total posts null.
                        stockListLiveData.value = list
                        stockCountLiveData.value = result.total?.toInt()
                        successBlock.invoke(list)
                    }
                    this.onFailed {
                        failedBlock?.invoke()
                    }
                }
            }
        })
    }

    /**
     * Builds nine columns in display order. Only the first, the name column, passes the extra true
     * flag and is start-aligned; all others are end-aligned. Widths and margins are given in dp.
     */
    fun createLabelItems(): List<LabelItem> {
        return ArrayList<LabelItem>().apply {
            LabelItem("股票名称", 100.dp, 52.dp, Gravity.START, true).also {
                add(it)
            }
            LabelItem("最新价", 72.dp, 5.dp, Gravity.END).also {
                add(it)
            }
            LabelItem("涨跌幅", 72.dp, 15.dp, Gravity.END).also {
                add(it)
            }
            LabelItem("重仓基金", 48.dp, 15.dp, Gravity.END).also {
                add(it)
            }
            LabelItem("新增重仓", 48.dp, 15.dp, Gravity.END).also {
                add(it)
            }
            LabelItem("重仓市值", 72.dp, 15.dp, Gravity.END).also {
                add(it)
            }
            LabelItem("占流通市值", 72.dp, 15.dp, Gravity.END).also {
                add(it)
            }
            LabelItem("季度变动市值", 72.dp, 15.dp, Gravity.END).also {
                add(it)
            }
            LabelItem("变动比例", 72.dp, 15.dp, Gravity.END).also {
                add(it)
            }
        }
    }

    fun getChecked() = checkedState.value == true

    @Suppress("unused")
    fun saveNameAndCondition(
        context: Context,
        name: String, id: Long?,
        successBlock: () -> Unit, failedBlock: () -> Unit
    ) {
        viewModelScope.launch {
            buildStockConditionBody().let { body ->
                FundSaveNameAndConditionEntity.create(name, body, id)
            }.let { param ->
                repository.saveNameAndCondition(param)
            }.let { resource ->
                resource.onCallback {
                    this.onFailed {
                        // 返回码 20001 且带有 id 时提示接口返回的消息
                        val data = resource.data
                        // The server's own message is shown only when the code is 20001 and the
                        // returned data has a non-empty id. Any other failure gets the generic
                        // toast, and failedBlock runs in both cases.
                        if ("20001" == resource.code.toString() && data != null && !TextUtils.isEmpty(data.id)) {

                            ToastUtil.showToast(resource.message)
                        } else {
                            ToastUtil.showToast("保存失败，请稍候重试")
                        }
                        failedBlock.invoke()
                    }
                    // successBlock runs before the "saved" toast is shown.
                    this.onSuccess {
                        successBlock.invoke()
                        ToastUtil.showToast("已保存")
                    }
                }
            }
        }
    }

    /**
     * Keeps the LiveData and labelItems in step. labelItems is cleared first, so repeated calls
     * replace the labels instead of appending to them.
     */
    fun setLabels(data: List<FundLabelItem>) {
        labelsLiveData.value = data
        labelItems.clear()
        labelItems.addAll(data)
    }

    fun setChecked(checked: Boolean) {
        checkedState.value = checked
    }

    /**
     * Passes the labels last set through setLabels, with the optional id and name, to the
     * condition selector.
     */
    fun openConditionSelector(context: Context, id: Long?, name: String?) {
        FundConditionSelectorActivity.start(context, labelItems, id, name)
    }

}
