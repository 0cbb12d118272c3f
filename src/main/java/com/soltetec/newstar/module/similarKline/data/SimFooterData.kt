/*
 * Marks a footer row that carries no data and reports the adapter's footer type to get the footer
 * layout.
 */
package com.soltetec.newstar.module.similarKline.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soltetec.newstar.module.similarKline.SimilarKlineAdapter

/**底部数据*/
class SimFooterData : MultiItemEntity {
    override fun getItemType(): Int {
        return SimilarKlineAdapter.footerType
    }
}
