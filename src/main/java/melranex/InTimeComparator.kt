/*
 * Sorts entries newest inTime first by passing right before left to compareValues.
 */
package melranex

import com.sina.ggt.httpprovider.data.ElroTo

/**
 * 按 inTime 倒序
 */
class InTimeComparator : Comparator<ElroTo> {

    override fun compare(left: ElroTo, right: ElroTo): Int {
        return compareValues(right.inTime, left.inTime)
    }


}
