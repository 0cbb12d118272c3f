/*
 * Finds the smallest or largest element of a list using a caller-supplied comparator, with no
 * state kept between calls.
 */
package com.nortevio.stock.vachart.util

import java.util.ArrayList
import java.util.Comparator

/**
 * 列表极值查找
 */
class ListMinMax {

    companion object{
        //查找列表最小值
        @JvmStatic
        fun <T>findMin(srcList:ArrayList<T>, comparator: Comparator<in T>):T?{
            // Returns null when the list is empty.
            return srcList.minWithOrNull(comparator)
        }

        //查找列表最大值
        @JvmStatic
        fun <T>findMax(srcList:ArrayList<T>, comparator: Comparator<in T>):T?{
            // Also returns null for an empty list.
            return srcList.maxWithOrNull(comparator)
        }
    }

}
