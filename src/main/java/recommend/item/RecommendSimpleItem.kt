/*
 * Maps a recommendation's attribute dataType to an item type for a multi-type list adapter: 3
 * becomes ITEM_TYPE_NEWS, 4 becomes ITEM_TYPE_ANSWER, and any other value becomes 0.
 */
package recommend.item

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.RecommendInfo

class RecommendSimpleItem(val recommendInfo: RecommendInfo) : MultiItemEntity {

    companion object {
        const val ITEM_TYPE_ANSWER = 4
        const val ITEM_TYPE_NEWS = 3
    }

    override fun getItemType(): Int {
        val itemType = recommendInfo.attribute.dataType.toInt()
        return when (itemType) {
            3 -> ITEM_TYPE_NEWS
            4 -> ITEM_TYPE_ANSWER
            else -> 0
        }
    }
}
