/*
 * Keeps two like rankings as observable states, one for stocks and one for boards, each filled by
 * a one-shot request run through requestExclusive on the IO dispatcher. setFilters stores two
 * filter values that both fetch methods read when the request is built, so it must be called
 * before a fetch for those filters to apply. A usable response is published as Success with its
 * data; an exception or an unusable response publishes Loading.
 */
package com.soltetec.newstar.module.quote.dragon.business.like

import app.dragon.detail2.BkLikeState
import app.dragon.detail2.StockLikeState
import com.soltetec.newstar.base.provider.framework.mvvm.RxViewModel
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailBkLikeAdapter1
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailStockLikeAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DtBusiDetaillikeVM : RxViewModel() {
    /**
     * Starts as Success(null), so collectors get a value before any fetch runs.
     */
    private val stockLikeData = MutableStateFlow<StockLikeState>(StockLikeState.Success(null))

    /**
     * 更新营业部详情个股点赞排行
     */
    val stockLikeUiState = stockLikeData as StateFlow<StockLikeState>

    private val bkLikeData = MutableStateFlow<BkLikeState>(BkLikeState.Success(null))

    val bkLikeUiState = bkLikeData as StateFlow<BkLikeState>

    /**
     * Stays null until setFilters is called; null is passed to the API as is.
     */
    private var firstFilter: String? = null

    private var secondFilter: String? = null


    fun fetchBkLike(pageSize:Int,statType: String) {
        requestExclusive({
            flow {
                // The page argument is fixed at 1, and the board adapter's rankCount goes in as a
                // string.
                emit(HttpApiFactory.getEvviTixApi().getDtBusiDtBklike(firstFilter, secondFilter, statType,pageSize,1,DtBusiDetailBkLikeAdapter1.rankCount.toString()))
            }.conflate()
                .flowOn(Dispatchers.IO)
                .catch {
                    // Exceptions from the request become Loading; no separate error state exists.
                    bkLikeData.value = BkLikeState.Loading
                }.collect {
                    // Both a null response and one failing isNewSuccess fall through to Loading.
                    if (it != null && it.isNewSuccess()) {
                        bkLikeData.value = BkLikeState.Success(it.data)
                    } else {
                        bkLikeData.value = BkLikeState.Loading
                    }
                }
        }, {
            // The second block passed to requestExclusive also reports Loading.
            bkLikeData.value = BkLikeState.Loading
        })
    }


    fun fetchStockLike(pageSize:Int,sortField: String, sortOrder: String?) {
        requestExclusive({
            flow {
                emit(HttpApiFactory.getEvviTixApi().getDtBusiDtStocklike(firstFilter, secondFilter, pageSize,sortField,sortOrder,1,DtBusiDetailStockLikeAdapter.maxItemCount.toString()))
            }.conflate()
                .flowOn(Dispatchers.IO)
                .catch {
                    stockLikeData.value = StockLikeState.Loading
                }.collect {
                    if (it != null && it.isNewSuccess()) {
                        stockLikeData.value = StockLikeState.Success(it.data)
                    } else {
                        stockLikeData.value = StockLikeState.Loading
                    }
                }
        }, {
            stockLikeData.value = StockLikeState.Loading
        })
    }

    /**
     * Replaces both stored values, null included; this only affects the next fetch.
     */
    fun setFilters(first: String?, second: String?, third: String?) {
        firstFilter = first
        secondFilter = second
    }
}
