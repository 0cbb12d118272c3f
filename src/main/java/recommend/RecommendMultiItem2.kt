/*
 * A multi-type list row whose view type is set by callers; recommendInfo must be assigned before
 * it is read.
 */
package recommend

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.RecommendInfo

class RecommendMultiItem2 : MultiItemEntity {

    @JvmField
    var itemType: Int = 0

    lateinit var recommendInfo: RecommendInfo

    override fun getItemType(): Int = itemType
}
