/*
 * Loads a strategy's historical ranking list and builds the column headers for it.
 * requestHistoryList runs the repository call in viewModelScope and posts the outcome, wrapped in
 * a Resource, to resultLiveData, which the screen observes; a newer call cancels the one still in
 * flight. buildLabels returns a fresh list of header items on each call, with widths taken from dp
 * values converted once when the view model is created.
 */
package com.soltetec.newstar.module.quote.select.special

import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.module.quote.select.special.historylist.HistoryResultLabelView
import com.sina.ggt.httpprovider.data.select.HistoryListItem
import ext.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.strategy.ElroToRepository

class StrategyHistoryListViewModel : LifecycleViewModel() {
    /**
     * Holds the latest result; it is set with postValue from the coroutine, so observers receive
     * it on the main thread.
     */
    val resultLiveData = MutableLiveData<Resource<List<HistoryListItem>>>()
    private val repository by lazy { ElroToRepository() }

    /**
     * The request in flight, kept so the next call can cancel it.
     */
    private var historyJob: Job? = null
    
    /**
     * Spacing and column widths in pixels, converted from dp once and reused by several headers.
     */
    private val smallSpacing = 12.dp()
    private val priceColumnWidth = 64.dp()
    private val changeColumnWidth = 72.dp()
    private val nameColumnWidth = 80.dp()
    private val peColumnWidth = 85.dp()
    private val timeColumnWidth = 94.dp()
    private val industryColumnWidth = 106.dp()

    /**
     * Eight headers in display order. Only the first is pinned, and only 最大涨幅 carries a sort mark,
     * set to down to match the activity's default request of maxChangeRate descending.
     */
    fun buildLabels(): List<HistoryResultLabelView.LabelItem> {
        return ArrayList<HistoryResultLabelView.LabelItem>().apply {
            add(
                HistoryResultLabelView.LabelItem(
                    labelName = "股票名称",
                    itemWidth = nameColumnWidth,
                    marginStart = 52.dp(),
                    gravity = Gravity.START,
                    pinned = true
                )
            )

            add(
                HistoryResultLabelView.LabelItem(
                    labelName = "入选价",
                    itemWidth = priceColumnWidth,
                    marginStart = 5.dp(),
                    gravity = Gravity.END
                )
            )

            add(
                HistoryResultLabelView.LabelItem(
                    labelName = "最新价",
                    itemWidth = priceColumnWidth,
                    marginStart = smallSpacing,
                    gravity = Gravity.END
                )
            )

            add(
                HistoryResultLabelView.LabelItem(
                    labelName = "最大涨幅",
                    itemWidth = nameColumnWidth,
                    marginStart = smallSpacing,
                    gravity = Gravity.END,
                    sortType = "down"
                )
            )

            add(
                HistoryResultLabelView.LabelItem(
                    labelName = "涨跌幅",
                    itemWidth = changeColumnWidth,
                    marginStart = smallSpacing,
                    gravity = Gravity.END
                )
            )

            add(
                HistoryResultLabelView.LabelItem(
                    labelName = "入选时间",
                    itemWidth = timeColumnWidth,
                    marginStart = smallSpacing,
                    gravity = Gravity.END
                )
            )

            add(
                HistoryResultLabelView.LabelItem(
                    labelName = "市盈率(TTM)",
                    itemWidth = peColumnWidth,
                    marginStart = smallSpacing,
                    gravity = Gravity.END
                )
            )

            add(
                HistoryResultLabelView.LabelItem(
                    labelName = "所属行业",
                    itemWidth = industryColumnWidth,
                    marginStart = smallSpacing,
                    gravity = Gravity.END
                )
            )
        }
    }

    /**
     * 获取历史榜单列表数据
     * * */
    fun requestHistoryList(
        code: String,
        dayScale: Int,
        field: String,
        direction: String
    ) {
        // Each call cancels the previous request, so only the latest result is posted, and all
        // of them stop when the ViewModel is cleared.
        historyJob?.cancel()
        historyJob = viewModelScope.launch {
            val req = repository.getHistoryListData(
                code,
                dayScale,
                field,
                direction
            )
            // If this job was cancelled while the repository call was running but the call still
            // returned, it stops here, so a stale list for an older window or sort is never
            // posted.
            ensureActive()
            resultLiveData.postValue(Resource.justResource(req, req.data))
        }
    }
}
