/*
 * Fetches one stock's detail data by starting six independent requests at once, merging their
 * results into one CustomBusiDetailData, and publishing the outcome as a state through loadState.
 * setCodes must be called before load, because every request reads the stored codes. The detail
 * list is paged: load resets the page to 1 and fetches the first page along with everything else,
 * then getDetailMore fetches later pages into moreState. Both paths share pageNum and pageSize.
 * Failures are reported as state values rather than thrown to the caller.
 */
package com.soltetec.newstar.module.quote.dragon.business

import app.dragon.detail.CustomDetailState
import app.dragon.detail.DragonDetailState
import app.dragon.detail.HotTopicFilters
import com.soltetec.newstar.base.provider.framework.mvvm.RxViewModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.dragon.CustomBusiDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.random.Random

class DtBusiDetailVM : RxViewModel() {
    private var stockCode: String? = null
    private var marketCode: String? = null
    private val timeoutMillis = 10000L
    private var pageNum = 1
    /**
     * Private record of the last state load published, used only to tell whether a new Success
     * equals the previous one.
     */
    private val detailState = MutableStateFlow<CustomDetailState>(CustomDetailState.Success(null))

    private val mutableLoadState = MutableStateFlow<CustomDetailState>(CustomDetailState.Success(null))
    /**
     * Read-only view of the load result, so only this class writes the mutable flow behind it.
     */
    val loadState = mutableLoadState as StateFlow<CustomDetailState>

    /**
     * Only the stock and market codes are stored, and they feed every request in load and
     * getDetailMore.
     */
    fun setCodes(stockCode: String?, marketCode: String?, orgCode: String?) {
        this.stockCode = stockCode
        this.marketCode = marketCode
    }

    fun load(showError: Boolean = false) {
        // Failure is published before the request starts and is then replaced by whatever state
        // the request produces.
        if (showError) {
            mutableLoadState.value = CustomDetailState.Failure
        }
        // Resetting here makes a reload start the detail list from page 1, whatever page
        // getDetailMore had reached.
        pageNum = 1
        requestExclusive({
            (flow {
                // the requests run in parallel on the enclosing scope
                val record = async {
                    // Each request catches its own exceptions, including the timeout after 10
                    // seconds, and yields null, so one failing request leaves the other five
                    // results intact.
                    try {
                        withTimeout(timeoutMillis) {
                            HttpApiFactory.getEvviTixApi().checkDtBusiDtRecord(stockCode, marketCode)
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                val basic = async {
                    try {
                        withTimeout(timeoutMillis) {
                            HttpApiFactory.getEvviTixApi().getDtBusiDtBasic(stockCode, marketCode)
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                val histTrend = async {
                    try {
                        withTimeout(timeoutMillis) {
                            HttpApiFactory.getEvviTixApi().getDtBusiDtHistTrend(stockCode, marketCode)
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                val stockCyc = async {
                    try {
                        withTimeout(timeoutMillis) {
                            HttpApiFactory.getEvviTixApi().getDtBusiDtStocklike(symbol = stockCode, market = marketCode, period = 12, sortType = "operate", sortField = "down", pageNum = null, pageSize = null, orgType = 1, sourceType = "5")
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                val sectorCyc = async {
                    try {
                        withTimeout(timeoutMillis) {
                            // Only the first follow type is used. If getFollowTypes returned an
                            // empty list, the indexing would throw inside the try and this result
                            // would be null.
                            HttpApiFactory.getEvviTixApi().getDtBusiDtBklike(
                                symbol = stockCode, market = marketCode,statType = HotTopicFilters.toSectorCode(HotTopicFilters.getFollowTypes()[0]), period = 12, pageNum = null, pageSize = null, isGrid = 1, sourceType = "9"
                            )
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                val detail = async {
                    try {
                        withTimeout(timeoutMillis) {
                            HttpApiFactory.getEvviTixApi().getDtBusiDtDetail(symbol = stockCode, market = marketCode, pageNum = pageNum, pageSize = pageSize)
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                // All six requests have already started, so the total wait is about that of the
                // slowest request, and each is capped by the timeout.
                val recordVal = record.await()
                val basicVal = basic.await()
                val histTrendVal = histTrend.await()
                val stockCycVal = stockCyc.await()
                val sectorCycVal = sectorCyc.await()
                val detailVal = detail.await()
                // isSuc comes only from the record check, so it alone picks the state below,
                // whichever other parts are null. Trend entries without netSum are dropped.
                val data = CustomBusiDetailData(
                    isSuc = recordVal?.data?.hasRecord,
                    basicData = basicVal?.data,
                    busSellTrendData = histTrendVal?.data?.filter { it.netSum!=null },
                    stocklikeData = stockCycVal?.data,
                    bklikeData = sectorCycVal?.data,
                    detailData = detailVal?.data
                )
                emit(data)
            }).flowOn(Dispatchers.IO)
                .catch {
                    // Reached only when something outside the per-request try blocks throws, such
                    // as building or emitting the data.
                    mutableLoadState.value = CustomDetailState.Idle
                    detailState.value = mutableLoadState.value
                }.collect { data ->
                    if (data.isSuc == true) {
                        if (data.detailData != null) {
                            // The page advances after page 1 only when detailData came back, so
                            // getDetailMore then asks for page 2.
                            pageNum++
                        }
                        val state = CustomDetailState.Success(data)
                        // a random value makes an unchanged result still count as a new state
                        if (state == detailState.value) {
                            mutableLoadState.value = CustomDetailState.Nodiff(Random.nextInt())
                        } else {
                            mutableLoadState.value = state
                        }
                        // detailState keeps the Success even when Nodiff was published, so the
                        // next comparison is made against real data.
                        detailState.value = state
                    } else if (data.isSuc == false) {
                        mutableLoadState.value = CustomDetailState.Loading
                        detailState.value = mutableLoadState.value
                    } else {
                        mutableLoadState.value = CustomDetailState.Idle
                        detailState.value = mutableLoadState.value
                    }
                }
        }, {
            // The second block passed to requestExclusive also falls back to Idle, matching the
            // catch above.
            mutableLoadState.value = CustomDetailState.Idle
            detailState.value = mutableLoadState.value
        })
    }

    private val mutableMoreState = MutableStateFlow<DragonDetailState>(DragonDetailState.Success(null))
    val moreState = mutableMoreState as StateFlow<DragonDetailState>

    /**
     * Shared by the first page in load and every later page in getDetailMore, so both ask for 30
     * rows per page.
     */
    val pageSize = 30
    fun getDetailMore() {
        requestExclusive({
            (flow {
                // Unlike in load, this call has no timeout and no local try, so any failure goes
                // to the catch below.
                emit(HttpApiFactory.getEvviTixApi().getDtBusiDtDetail(symbol = stockCode, market = marketCode,pageNum = pageNum, pageSize =  pageSize))
            }).flowOn(Dispatchers.IO)
                .catch {
                    mutableMoreState.value = DragonDetailState.Loading
                }.collect { it ->
                    if(it?.isNewSuccess() == true) {
                        // Example: page 2 returns 30 rows, so pageNum becomes 3. Page 3 returns
                        // none, so pageNum stays 3 and each further call asks for page 3 again and
                        // publishes an empty Success.
                        if (!it.data.isNullOrEmpty()) {
                            pageNum++
                        }
                        mutableMoreState.value = DragonDetailState.Success(it.data)
                    } else {
                        // A null response, or one where isNewSuccess is not true, maps to Loading,
                        // the same state used for exceptions.
                        mutableMoreState.value = DragonDetailState.Loading
                    }
                }
        },{
            mutableMoreState.value = DragonDetailState.Loading
        })
    }
}
