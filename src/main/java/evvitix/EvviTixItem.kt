/*
 * Row model for a multi-type list: getItemType exposes itemType, and the two-argument constructor
 * builds header rows with null data.
 */
package evvitix

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *
 * @desp 买卖 返回的数据展示构造
 */
 class EvviTixItem(
        private val itemType: Int,
        val group: Int,
        var data: BuyOrSellMulData?
) : MultiItemEntity {
    constructor(itemType: Int, group: Int) : this(itemType, group, null)

    override fun getItemType(): Int = itemType
}
