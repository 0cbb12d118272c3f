/*
 * Wraps an ApplicationAndConcernInfo as a multi-item entity whose view type is taken from its
 * dataType converted to Int; the companion exposes the four type codes 3, 4, 5 and 6 to compare
 * against.
 */
package application.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.ApplicationAndConcernInfo

class ApplicationDetailItem(val applicationDetailInfo: ApplicationAndConcernInfo) : MultiItemEntity {

    companion object {
        fun getTypeThree(): Int = TYPE_THREE
        fun getTypeFive(): Int = TYPE_FIVE
        fun getTypeSix(): Int = TYPE_SIX
        fun getTypeFour(): Int = TYPE_FOUR
        private const val TYPE_THREE : Int = 3
        private const val TYPE_FOUR : Int = 4
        private const val TYPE_FIVE : Int = 5
        private const val TYPE_SIX : Int = 6
    }

    /**
     * A dataType outside 3–6 still becomes the item type as is; nothing here maps it onto one of
     * the companion's codes.
     */
    override fun getItemType(): Int = applicationDetailInfo.dataType.toInt()
}
