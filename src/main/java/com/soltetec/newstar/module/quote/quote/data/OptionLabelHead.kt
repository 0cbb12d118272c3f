/*
 * Describes one column header in a list: its text, width, sort state, visibility and whether it is
 * shown as a label or as another view kind. The sort state is a plain string that the three
 * isSortType checks compare against "l2h", "h2l" and "default". Equality and hashing use only
 * label, isLabelType and isStable, so two headers that differ only in width, sort state or
 * visibility count as equal.
 */
package com.soltetec.newstar.module.quote.quote.data

import android.view.View
import app.util.DensityUtils
import java.util.Objects

class OptionLabelHead(
    var label: String = "",
    var width: Int = 0,
    var type: String = "",
    var sortType: String = "default",
    var isNeedSort: Boolean = false,
    /**
     * View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    var isVisible: Int = View.VISIBLE,
    var isLabelType: Boolean = true,
    var isStable: Boolean = false,
    var description: String = "",
    /**
     * 左边距
     */
    var leftMargin: Int = DensityUtils.dp2px(15)
){

    fun isSortTypeDownHigh(): Boolean {
        return sortType == "l2h"
    }

    fun isSortTypeHighDown(): Boolean {
        return sortType == "h2l"
    }

    fun isSortTypeDefault(): Boolean {
        return sortType == "default"
    }

    fun notGone(): Boolean {
        // True for both VISIBLE and INVISIBLE, so only GONE gives false.
        return isVisible == View.INVISIBLE || visible()
    }

    fun visible(): Boolean {
        return isVisible == View.VISIBLE
    }

    /**
     * This setter never produces INVISIBLE, because false maps to GONE.
     */
    fun setVisible(visible: Boolean){
        isVisible = if (visible){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || this.javaClass != other.javaClass) {
            return false
        }
        if (this === other) {
            return true
        }

        // When the three fields differ, this falls back to Any's identity check, which is false
        // here because identity was already tested above.
        return if (label == (other as OptionLabelHead).label
            && isLabelType == other.isLabelType
            && isStable == other.isStable
        ) {
            true
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // This hashes the same three fields that equals compares, so equal headers get equal hash
        // codes.
        return Objects.hash(label, isLabelType, isStable)
    }

    /**
     * view的类型
     */
    fun getViewType(): Int = if (isLabelType) 1 else 3
}
