/*
 * Fetches fund-screening data over the network and builds the label list that the screening
 * conditions attach to. Each suspend method wraps one HttpApiFactory.getHQNewApi2() call in
 * request and hands back its Resource unchanged. createLabelItems builds labels locally, with no
 * network call. fillConditionLists joins the two: it takes those labels and the Resource from
 * getFundCondition, copies each matching condition list onto its label, then passes the labels to
 * saveConditions. Callers therefore need both createLabelItems and getFundCondition results before
 * calling fillConditionLists.
 */
package app.velberia

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.select.fund.FundConditionResult
import com.sina.ggt.httpprovider.data.select.fund.FundDeleteBody
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import com.sina.ggt.httpprovider.data.select.fund.FundMainStockResult
import com.sina.ggt.httpprovider.data.select.fund.FundSaveNameAndConditionEntity
import com.sina.ggt.httpprovider.data.select.fund.FundSaveNameResult
import com.sina.ggt.httpprovider.data.select.fund.FundStockConditionBody
import com.sina.ggt.httpprovider.data.select.fund.FundStockCountResult
import com.sina.ggt.httpprovider.data.select.fund.FundStockResult
import com.sina.ggt.httpprovider.data.select.fund.ConditionItem
import app.base.mvvm.BaseRepository
import fund.select.saveConditions
import kotlin.reflect.jvm.isAccessible

class FundConditionRepository : BaseRepository() {

    /**
     * Every call goes through request, which always returns a Resource (a failed call gives an
     * error Resource).
     */
    suspend fun deleteFund(body: FundDeleteBody): Resource<String> {
        return request {
            HttpApiFactory.getHQNewApi2().deleteFund(body)
        }
    }

    suspend fun executeSelectStock(body: FundStockConditionBody): Resource<FundStockResult> {
        return request {
            HttpApiFactory.getHQNewApi2().executeSelectStock(body)
        }
    }

    suspend fun getFundCondition(): Resource<FundConditionResult> {
        return request {
            HttpApiFactory.getHQNewApi2().getFundCondition()
        }
    }

    /**
     * Takes the same body type as executeSelectStock but calls getStockCount, so it returns a
     * count result rather than the stock list.
     */
    suspend fun getFundStockCount(body: FundStockConditionBody): Resource<FundStockCountResult> {
        return request {
            HttpApiFactory.getHQNewApi2().getStockCount(body)
        }
    }

    /**
     * size and offset are forwarded to getFundList in that order with no checks, so zero or
     * negative values reach the API as given.
     */
    suspend fun getFundStockList(size : Int, offset:Int): Resource<FundMainStockResult> {
        return request {
            HttpApiFactory.getHQNewApi2().getFundList(size,offset)
        }
    }

    // 构建基金筛选条件的标签列表
    fun createLabelItems(): MutableList<FundLabelItem> {
        // The list order is the display and fill order: entries built with (2, 0) separate the
        // groups, and the entries built with 1 carry values rising in steps of 100 from 100 to
        // 1000.
        val list = mutableListOf<FundLabelItem>()

        list.add( FundLabelItem(2, 0, "基本信息"))

        list.add(FundLabelItem(1, 100, "成立年限",
                dictionary = "establishmentYear"
        ).apply {
            this.isDependented = true
        })
        list.add( FundLabelItem(1, 200, "管理规模",
                dictionary = "managementScale"
        ))
        list.add( FundLabelItem(1, 300, "基金类型",
                dictionary = "fundType"
        ))
        list.add( FundLabelItem( 2, 0, "基金成分股") )
        // The key and the flag are passed by position here rather than by name, so this entry
        // depends on the FundLabelItem constructor's parameter order.
        list.add( FundLabelItem(1, 400, "重仓行业",
                "industryName",
                true
        ))
        list.add( FundLabelItem(1, 500, "持股占比",
                dictionary = "ratioShareHolding"
        ))
        list.add( FundLabelItem(1, 600, "前十大重仓股占比",
                dictionary = "ratioHeavyStock"
        ))
        list.add( FundLabelItem( 2, 0, "业绩表现排名"))

        // The time-cycle entry calls setDateCyclePreCondition, while the three ranking entries
        // below call setDateCycleChildPreCondition.
        val dateCycleItem = FundLabelItem(1, 700, "时间周期",
                dictionary = "dateCycle").apply {
            this.isSingleSelect = true
            this.isDependented = true
            this.setDateCyclePreCondition()
        }
        list.add(dateCycleItem)

        val rateRankItem = FundLabelItem(1, 800, "收益排名",
                dictionary = "rRateRank").apply {
            this.isSingleSelect = true
            this.isSupportInput = true
            this.description = "说明：收益数值越大排名越靠前"
            this.setDateCycleChildPreCondition()
        }
        list.add(rateRankItem)

        list.add(FundLabelItem(1, 900, "最大回撤排名",
                dictionary = "maxDrawRank").apply {
            this.isSingleSelect = true
            this.isSupportInput = true
            this.setDateCycleChildPreCondition()
            this.description = "说明：最大回撤选定周期内，净值最高点到最低点的下跌幅度。此排名数值越小排名越靠前。"
        })
        list.add(FundLabelItem(1, 1000, "夏普比率排名",
                dictionary = "sharpeRatioRank").apply {
            this.isSingleSelect = true
            this.isSupportInput = true
            this.setDateCycleChildPreCondition()
            this.description = "说明：夏普比例同等风险状态下，数值越大，可能获得的收益空间越大。此排名数值越大排名越靠前。"
        })

        return list
    }

    suspend fun saveNameAndCondition(entity : FundSaveNameAndConditionEntity) : Resource<FundSaveNameResult>{
        return request {
            HttpApiFactory.getHQNewApi2().saveFundName(entity)
        }
    }

    // 通过反射取出与标签 dictionary 同名的条件列表，填入对应标签
    fun fillConditionLists(list: MutableList<FundLabelItem>, fundCondition: Resource<FundConditionResult>): MutableList<FundLabelItem> {
        // Returns a new empty list, not the caller's list, when there are no labels or the
        // response has no data.
        if (list.isEmpty() || fundCondition.data == null) return mutableListOf()
        val data = fundCondition.data

        list.forEach { item ->
            val list = data::class.members.find { it.isAccessible = true; !item.dictionary.isNullOrEmpty() && item.dictionary.equals(it.name) }?.call(data) as? List<*>
            // Assigns only when the fetched list differs from the current one by equals, so an
            // equal list keeps the existing instance.
            if (list != null && item.conditionList != list) {
                item.conditionList = list as ArrayList<ConditionItem>
            }
        }
        // Receives the outer label list after every label has been processed, not the shadowed
        // per-item list.
        saveConditions(list)
        // Returns the same list instance that was passed in, now updated in place.
        return list
    }
}
