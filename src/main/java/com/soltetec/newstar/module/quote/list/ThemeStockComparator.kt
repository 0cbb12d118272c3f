/*
 * Orders theme stocks by lastPrice when isPriceSort is set, and by profit otherwise. The order is
 * descending when isHighDown is set and ascending when it is not, and equal values return 0 so
 * that they keep their order.
 */
package com.soltetec.newstar.module.quote.list

import com.sina.ggt.httpprovider.data.ThemeStock
import java.util.Comparator

class ThemeStockComparator(private val isPriceSort: Boolean, private val isHighDown: Boolean) :
    Comparator<ThemeStock> {
    override fun compare(o1: ThemeStock, o2: ThemeStock): Int {
        if (isPriceSort) {
            // The difference is taken as o2 minus o1. For example, with isHighDown and prices 10
            // and 12, the result is 1, so the stock at 12 sorts first.
            if (o2.lastPrice - o1.lastPrice > 0) {
                return if (isHighDown) {
                    1
                } else {
                    -1
                }
            } else if (o2.lastPrice - o1.lastPrice < 0) {
                return if (isHighDown) {
                    -1
                } else {
                    1
                }
            }
        } else {
            if (o2.profit - o1.profit > 0) {
                return if (isHighDown) {
                    1
                } else {
                    -1
                }
            } else if (o2.profit - o1.profit < 0) {
                return if (isHighDown) {
                    -1
                } else {
                    1
                }
            }
        }
        return 0
    }
}
