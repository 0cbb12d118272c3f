/*
 * Fetches strategy stock-picking data and manages strategy subscriptions through remote API calls,
 * with each call returned as a Resource. Each suspend function builds a single call on either the
 * getHQNewApi2 or the getNewStockApiV2 client and passes it as a lambda to the inherited request
 * helper. The class holds no state, so its functions can be called in any order.
 */
package app.strategy

import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.select.HistoryListItem
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.httpprovider.data.select.StrategyStockListInfoData
import com.sina.ggt.httpprovider.data.select.SubscribeInfo
import com.sina.ggt.httpprovider.data.select.SubscribeQueryRequest
import com.sina.ggt.httpprovider.data.select.SubscribeRequest

class ElroToRepository : BaseRepository() {

    /**
     * 【请求数据】
     * 特色选股
     */
    suspend fun getElroToListData(): Resource<MutableList<SpecialStockInfo>> = request {
        HttpApiFactory.getHQNewApi2().getSpecialListData()
    }

    /**
     * 特色选股
     */
    suspend fun getSpecialListData(): Resource<List<SpecialStockInfo>> = request {
        // This calls the same-named method on a different API than getElroToListData, so the
        // two functions are not interchangeable.
        HttpApiFactory.getNewStockApiV2().getSpecialListData()
    }

    /**
     * 特色选股 查询订阅
     */
    suspend fun querySubscribe(strategyId: String?): Resource<List<SubscribeInfo>> = request {
        // A null strategyId goes into SubscribeQueryRequest unchanged, unlike the detail and
        // stock-list calls, which replace null with an empty string.
        HttpApiFactory.getNewStockApiV2().querySubscribe(SubscribeQueryRequest(strategyId))
    }

    /**
     * 特色选股 订阅
     */
    suspend fun subscribeStrategy(strategyId: String?, flag: Int): Resource<String> = request {
        // The flag is forwarded without any range check.
        HttpApiFactory.getNewStockApiV2().subscribeStrategy(SubscribeRequest(strategyId, flag))
    }

    /**
     * 获取历史信息列表
     *
     * @param strategyId 选股策略id
     * @param page       分页
     * @param startDate  起始日期
     * @param endDate    截止日期
     */
    suspend fun getHistoryListData(
        strategyId: String,
        page: Int,
        startDate: String,
        endDate: String
    ): Resource<MutableList<HistoryListItem>> = request {
        // Page and both date strings go to the API as given, without parsing or bounds checks.
        HttpApiFactory.getHQNewApi2().getHistoryList(strategyId, page, startDate, endDate)
    }

    /**
     * 选股策略结果股票列表
     */
    suspend fun getStrategyStockListData(strategyId: String?, page: Int, size: Int): Resource<StrategyStockListInfoData> = request {
        // A null strategyId is replaced with an empty string, so the call is still sent.
        HttpApiFactory.getHQNewApi2().getStrategyStockListData(strategyId ?: "", page, size)
    }

    /**
     * 获取策略详情(选股编号/列表id)
     */
    suspend fun getStrategyStockDetailData(strategyId: String?): Resource<SpecialStockInfo> = request {
        // Because of type erasure, this cast checks only that the value is a Resource, so a
        // mismatched payload type surfaces only when the data is read.
        @Suppress("UNCHECKED_CAST")
        (HttpApiFactory.getHQNewApi2().getStrategyStockDetail(strategyId ?: "") as Resource<SpecialStockInfo>)
    }
}
