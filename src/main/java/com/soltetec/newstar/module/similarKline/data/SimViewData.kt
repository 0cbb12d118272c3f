/*
 * Holds one similar K-line result for a chart row. The adapter reads the title, name, ratio,
 * section and klines, and passes the whole object to the click listener.
 */
package com.soltetec.newstar.module.similarKline.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soltetec.newstar.module.similarKline.SimilarKlineAdapter
import com.sina.ggt.httpprovider.data.simk.SimKline
import com.sina.ggt.httpprovider.data.simk.SimSection

/**图表数据*/
data class SimViewData(
    val title: String,                  //标题
    val securityCode: String,           //证券代码
    val securityName: String,           //证券名称
    val simRatio: Float,                //相似比
    val simSection: SimSection,         //相似K线图段
    val klines: List<SimKline>          //K线图数据
) : MultiItemEntity {
    /**
     * Reporting chartType makes the adapter pick the chart layout and cast the item to this class
     * when binding.
     */
    override fun getItemType(): Int {
        return SimilarKlineAdapter.chartType
    }
}
