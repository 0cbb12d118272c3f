/*
 * Converts one dragon-list response into flat lists that a multi-type UI consumes: banner items
 * ordered by trading span, summary rows for one item's seat groups, and buy and sell rows each
 * preceded by a group header. Every builder returns a new list of new objects whose fields refer
 * to the source's values, and null source lists are skipped through safe calls. A separate helper
 * picks a quote color resource from the sign of a number.
 */
package evvitix

import com.hyphenate.im.R
import com.sina.ggt.httpprovider.data.quote.IndividualDragonDataList
import com.sina.ggt.httpprovider.data.quote.SpUnit
import app.ext.NumberUtils
import util.formatTagName

/*
 * 将 IndividualDragonDataList 转换为 UI 层使用的数据结构，
 * 并提供几个通用的工具方法。
 */

fun buildEvviTixList(list: IndividualDragonDataList?): List<DragonBannerItem> {
    val arrayList = ArrayList<DragonBannerItem>()
    list?.ordinaryList?.forEach {
        val item = DragonBannerItem()
        // Ordinary entries get type and viewType 0 and carry amount fields and buy/sell lists;
        // special entries below get 1 and carry the three seat groups instead.
        item.type = 0
        item.viewType = 0
        item.abnormalTags = it.abnormalTags
        item.onNum = it.onNum
        item.abnormalType = it.abnormalType
        item.abnormalTypeDes = it.abnormalTypeDes
        item.tradingDay = it.tradingDay
        item.tradingStartDate = it.tradingStartDate
        item.netAmount = it.netAmount
        item.buyAmount = it.buyAmount
        item.saleAmount = it.saleAmount
        item.dtAmount = it.dtAmount
        item.periodAmount = it.periodAmount
        item.netForAmount = it.netForAmount
        item.alineNum = it.alineNum
        item.famousNum = it.famousNum
        item.institutionsNum = it.institutionsNum
        item.buyBoList = it.buyBoList
        item.saleBoList = it.saleBoList
        arrayList.add(item)
    }
    list?.specialList?.forEach {
        val item = DragonBannerItem()
        item.type = 1
        item.viewType = 1
        item.abnormalTags = it.abnormalTags
        item.onNum = it.onNum
        item.abnormalType = it.abnormalType
        item.abnormalTypeDes = it.abnormalTypeDes
        item.tradingDay = it.tradingDay
        item.tradingStartDate = it.tradingStartDate
        item.naturalList = it.naturalList
        item.institutionList = it.institutionList
        item.sgtList = it.sgtList
        arrayList.add(item)
    }
    // Sorts ascending by tradingDay minus tradingStartDate read as longs; spans 5 (15 - 10) and 2
    // (12 - 10) put the span-2 item first. sortWith is stable, so equal spans keep ordinary
    // entries ahead of special ones.
    arrayList.takeIf { it.size > 1 }?.sortWith(Comparator<DragonBannerItem> { type1, type2 ->
        compareValues(NumberUtils.toLongValue(type1.tradingDay) - NumberUtils.toLongValue(type1.tradingStartDate), NumberUtils.toLongValue(type2.tradingDay) - NumberUtils.toLongValue(type2.tradingStartDate))
    })
    // Only the first item after sorting is marked selected; a null or empty input returns an empty
    // list with nothing selected.
    arrayList.takeIf { it.isNotEmpty() }?.first()?.selected = true
    return arrayList
}

/**
 *
 * @desp 机构 汇总数据
 */
fun buildSpUnits(list: DragonBannerItem): List<SpUnit> {
    val arrayList: MutableList<SpUnit> = ArrayList()
    // Output order is fixed: natural summary, its sub-entries flagged isNameInner, institution
    // summary, then sgt summary, so there are at least three units; a null group still gives a
    // unit, with null fields.
    val spUnit = SpUnit(list.naturalList?.buySum, list.naturalList?.name, list.naturalList?.netSum, list.naturalList?.saleSum)
    arrayList.add(spUnit)
    list.naturalList?.list?.forEach {
        val innerUnit = SpUnit()
        innerUnit.name = it.name
        innerUnit.buySum = it.buySum
        innerUnit.netSum = it.netSum
        innerUnit.saleSum = it.saleSum
        innerUnit.isNameInner = true
        arrayList.add(innerUnit)
    }
    val institutionUnit = SpUnit(list.institutionList?.buySum, list.institutionList?.name, list.institutionList?.netSum, list.institutionList?.saleSum)
    arrayList.add(institutionUnit)
    val sgtUnit = SpUnit(list.sgtList?.buySum, list.sgtList?.name, list.sgtList?.netSum, list.sgtList?.saleSum)
    arrayList.add(sgtUnit)
    return arrayList
}

/**
 *
 * @desp 买卖，返回的数据展示
 */
fun buildBuySellItems(list: DragonBannerItem): List<EvviTixItem> {
    val arrayList = ArrayList<EvviTixItem>()
    // A type 0 header with group 0 comes before the buy rows only when the buy list has entries;
    // each row is type 1 with the same group, and the sell side below mirrors this with group 1.
    list.buyBoList?.takeIf { it.isNotEmpty() }?.let {
        arrayList.add(EvviTixItem(0, 0))
    }

    list.buyBoList?.forEach {
        val buyOrSellMulData = BuyOrSellMulData()
        buyOrSellMulData.name = it.name
        buyOrSellMulData.code = it.code
        buyOrSellMulData.buySum = it.buySum
        buyOrSellMulData.netSum = it.netSum
        buyOrSellMulData.saleSum = it.saleSum
        // Only non-empty tag names are formatted and kept; a null salesInfo leaves tags empty.
        it.salesInfo?.forEach {
            if (!it.tagName.isNullOrEmpty()) {
                buyOrSellMulData.tags.add(formatTagName(it.tagName))
            }
        }
        arrayList.add(EvviTixItem(1, 0, buyOrSellMulData))
    }

    list.saleBoList?.takeIf { it.isNotEmpty() }?.let {
        arrayList.add(EvviTixItem(0, 1))
    }

    list.saleBoList?.forEach {
        val buyOrSellMulData = BuyOrSellMulData()
        buyOrSellMulData.name = it.name
        buyOrSellMulData.code = it.code
        buyOrSellMulData.buySum = it.buySum
        buyOrSellMulData.netSum = it.netSum
        buyOrSellMulData.saleSum = it.saleSum
        it.salesInfo?.forEach {
            if (!it.tagName.isNullOrEmpty()) {
                buyOrSellMulData.tags.add(formatTagName(it.tagName))
            }
        }
        arrayList.add(EvviTixItem(1, 1, buyOrSellMulData))
    }
    return arrayList
}

/**
 * 上涨红色，下跌绿色，其余灰色
 */
fun getQuoteColor(diff: Double?): Int {
    // Zero, null and NaN (both comparisons false) all fall through to gray.
    return if (diff == null) {
        R.color.common_quote_gray
    } else if (diff > 0) {
        R.color.common_quote_red
    } else if (diff < 0) {
        R.color.common_quote_green
    } else {
        R.color.common_quote_gray
    }
}
