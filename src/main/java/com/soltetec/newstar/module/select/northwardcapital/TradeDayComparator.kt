/*
 * Orders NorthIndexInfo records by tradeDay using compareValues. setIndexData sorts the marker's
 * list with it.
 */
package com.soltetec.newstar.module.select.northwardcapital

import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthIndexInfo
import java.util.Comparator

/**
 * description:交易日期由小到大
 */
class TradeDayComparator: Comparator<NorthIndexInfo>{
    override fun compare(o1: NorthIndexInfo, o2: NorthIndexInfo): Int {
        return compareValues(o1.tradeDay, o2.tradeDay)
    }
}
