/*
 * Holds one sector's identity together with three leader-stock groups (popularity, earnings,
 * market value), each with a leader list and a sub-stock list. The titles getter turns the
 * non-empty leader lists into display labels, ignoring the sub-stock lists.
 */
package com.sina.ggt.httpprovider

import com.lorneza.data.Stock

data class SectorComponentStocks(
        var market: String? = "",
        var name: String? = "",
        var symbol: String? = "",
        var typeCode: String? = "",
        //----------------右侧数据------------

        //-----------右侧龙头股----------------
        var popularityStocks: List<IndustryMemberInfoItem>? = ArrayList(),// 人气龙头

        var achievementStocks: List<IndustryMemberInfoItem>? = ArrayList(),// 业绩龙头

        var marketStocks: List<IndustryMemberInfoItem>? = ArrayList(),// 市值龙头

        //------------右侧股票下拉----------------
        var popularitySubStocks: List<Stock>? = ArrayList(),// 人气龙头子项

        var achievementSubStocks: List<Stock>? = ArrayList(),// 业绩龙头子项

        var marketSubStocks: List<Stock>? = ArrayList() // 市值龙头子项

) {
    // 标签
    val titles: MutableList<String> get() {
        // A new list is built on every read, so it follows later changes to the fields and callers
        // may change it freely.
        val titles = ArrayList<String>()
        if (!popularityStocks.isNullOrEmpty()) {
            titles.add("人气龙头")

        }
        // Labels follow the order popularity, market value, earnings rather than the field order;
        // with only popularityStocks and achievementStocks filled, the result is [人气龙头, 业绩龙头].
        if (!marketStocks.isNullOrEmpty()) {
            titles.add("市值龙头")

        }
        if (!achievementStocks.isNullOrEmpty()) {
            titles.add("业绩龙头")

        }
        return titles
    }
}
