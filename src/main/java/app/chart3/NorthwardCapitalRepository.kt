/*
 * Gives coroutine callers one suspend method per capital-flow query, each sending its arguments on
 * to the API object from HttpApiFactory.getHQNewApi2() inside the inherited request block. The
 * class holds no state, so the calls are independent and can run in any order. Each method looks
 * up the API through the factory again rather than keeping a reference.
 */
package app.chart3

import app.base.mvvm.BaseRepository
import com.sina.ggt.httpprovider.HttpApiFactory

class NorthwardCapitalRepository : BaseRepository() {
    suspend fun getNetFlowMin() = request {
        HttpApiFactory.getHQNewApi2().getNetFlowMin()
    }

    /**
     * 沪深港通 - 成交净买额实時
     */
    suspend fun getNetFlowReal() = request {
        HttpApiFactory.getHQNewApi2().getNetFlowReal()
    }

    /**
     * 沪深港通 - 成交净买额历史列表
     */
    suspend fun getNorthFlowInfoList() = request {
        HttpApiFactory.getHQNewApi2().getNorthFlowInfoList()
    }

    /**
     * 沪深港通 - 沪深港通北向数据
     */
    suspend fun getNetFlowHistory(market: String, direct: Int, offset: String, num: String) = request {
        // Arguments go through in the same order as they arrive.
        HttpApiFactory.getHQNewApi2().getNetFlowHistory(market, direct, offset, num)
    }

    /**
     * 沪深港通 - 实時北上资金
     */
    suspend fun getNorthMinReal() = request {
        HttpApiFactory.getHQNewApi2().getNorthMinReal()
    }

    /**
     * 沪深港通 - 北上资金-数据
     */
    suspend fun getNorthMinInfo() = request {
        HttpApiFactory.getHQNewApi2().getNorthMinInfo()
    }

    /**
     * 沪深港通- 获取榜数据
     */
    suspend fun getHoldStatisticRank(conceptId: Long, market: String, sortType: String, period: Int, direction: Int, pageNum: Int, pageSize: Int, order: String) = request {
        // Arguments are reordered for the API, which expects paging first and sorting last:
        // conceptId, market, pageNum, pageSize, period, direction, sortType, order. Changing
        // either signature means updating this mapping.
        HttpApiFactory.getHQNewApi2().getHoldStatisticRank(conceptId, market, pageNum, pageSize, period, direction, sortType, order)
    }

    suspend fun getHoldStatisticDayRank(market: String, sortType: String, period: Int, direction: Int, pageNum: Int, pageSize: Int, order: String) = request {
        // The same reordering as the concept rank, without conceptId, so the arguments go out as
        // market, pageNum, pageSize, period, direction, sortType, order.
        HttpApiFactory.getHQNewApi2().getHoldStatisticDayRank(market, pageNum, pageSize, period, direction, sortType, order)
    }

    /**
     * 沪深港通 主力资金-主力资金实时/数据
     */
    suspend fun getMainFlowInfoList() = request {
        HttpApiFactory.getHQNewApi2().getMainFlowInfoList()
    }

    /**
     * 沪深港通- 资金流动
     */
    suspend fun getSectorCapitalFlow(conceptId: Long, pageNum: Int, pageSize: Int) = request {
        // Paging values are sent on unchanged.
        HttpApiFactory.getHQNewApi2().getSectorCapitalFlow(conceptId, pageNum, pageSize)
    }

    /**
     * 沪深港通- 历史资金流向
     */
    suspend fun getSectorDayCapitalFlow(direction: Int, pageNum: Int, pageSize: Int) = request {
        HttpApiFactory.getHQNewApi2().getSectorDayCapitalFlow(direction, pageNum, pageSize)
    }
}
