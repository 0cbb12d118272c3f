/*
 * Maps a recommendation's attribute dataType to a list item type: 3, 4, 5 and ITEM_TYPE_SIMILAR
 * (99) pass through unchanged, while any other value or a null dataType becomes 0.
 */
package recommend.item

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.RecommendInfo

class RecommendMultiItem2(val recommendInfo: RecommendInfo) : MultiItemEntity {

    companion object {
        const val ITEM_TYPE_SIMILAR = 99
    }

    override fun getItemType(): Int {
        return when (recommendInfo.attribute.dataType?.toInt()) {
            3 -> 3
            4 -> 4
            5 -> 5
            ITEM_TYPE_SIMILAR -> ITEM_TYPE_SIMILAR
            else -> 0
        }
    }

}
