/*
 * Compares tradeDay exactly like TradeDayComparator, so the updater's entries match the marker's
 * list order.
 */
package com.soltetec.newstar.module.select.northwardcapital

import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthIndexInfo
import java.util.Comparator

class TradeDayOrderComparator: Comparator<NorthIndexInfo>{
    override fun compare(o1: NorthIndexInfo, o2: NorthIndexInfo): Int {
        return compareValues(o1.tradeDay, o2.tradeDay)
    }
}
