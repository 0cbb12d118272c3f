/*
 * A feed entry that may carry a quote, a news item, a function card or a column item, plus a raw
 * type. getItemType turns that raw type into the view type that a multi-item adapter reads. Raw
 * type 1 resolves through the card's code. Raw type 3 picks a one-image or a many-image layout
 * from the news. Unlisted raw types fall back to TYPE_EMPTY.
 */
package com.sina.ggt.httpprovider.data.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.RecommendInfo
import java.io.Serializable

open class RecommendMultiItem : MultiItemEntity, Serializable {
    var optionalStock: HomeQuoteNews? = null
    var news: NewsInfoData? = null
    var cardInfo: FunctionCard? = null
    var columnItem: RecommendInfo? = null
    /**
     * Raw type as set from data; 1 and 3 are codes that getItemType resolves, not view types
     * themselves.
     */
    var type = TYPE_EMPTY

    companion object {
        /** 异动板块  */
        const val TYPE_HOT_INDUSTRY = 101

        /** 形态选股 */
        const val TYPE_SHAPE_STOCK = 102

        /** 风险警报 */
        const val TYPE_RISK_ADVICES = 103

        /** AI雷达 */
        const val TYPE_AI_RADAR = 104

        /** 北向资金 */
        const val TYPE_HK_MONEY = 105

        /** 电台 */
        const val TYPE_RADIO_STATION = 106

        /** 机构动向 */
        const val TYPE_INSTITUTION_DIR = 107

        const val TYPE_SHORT_VIDEO = 108

        const val TYPE_HOT_STOCK = 109

        /** 视频类型 */
        const val TYPE_NEWS_VIDEO = 30

        /** 一张图 */
        const val TYPE_NEWS_ONE_IMAGE = 31

        /** 一张图以上 */
        const val TYPE_NEWS_MORE_IMAGE = 32

        /** 自选股报价 */
        const val TYPE_QUOTE_STOCK = 2

        /** 新闻 */
        const val TYPE_HOT_NEWS = 100

        const val TYPE_EMPTY = 20

        /**
         * 专栏头部轮播图
         */
        const val TYPE_COLUMN_TOP_BANNER = 110

        const val TYPE_COLUMN_HXGAG = 111

        const val TYPE_COLUMN_HXGCJ = 112

        const val TYPE_COLUMN_HXGCY = 113

        const val TYPE_COLUMN_HXGYJ = 114

        const val TYPE_COLUMN_YTKD = 115

        /**
         * 专题
         */
        const val TYPE_SPECIAL = 116


    }

    /**
     * A null or unrecognised code yields TYPE_EMPTY; e.g. "bxzj" gives TYPE_HK_MONEY (105).
     */
    private fun resetFunctionType(cardCode: String?): Int {
        if (cardCode == null) {
            return TYPE_EMPTY
        }
        val type = when (cardCode) {
            "zfk" -> TYPE_HOT_INDUSTRY
            "xtxg" -> TYPE_SHAPE_STOCK
            "fxqbz" -> TYPE_RISK_ADVICES
            "aild" -> TYPE_AI_RADAR
            "bxzj" -> TYPE_HK_MONEY
            "jgdx" -> TYPE_INSTITUTION_DIR
            "rgtj" -> TYPE_HOT_STOCK
            else -> TYPE_EMPTY
        }
        return type
    }

    override fun getItemType(): Int {
        //功能卡片
        var newsType = type
        // A missing cardInfo passes a null code, so the item becomes TYPE_EMPTY.
        if (type == 1) {
            newsType = resetFunctionType(cardInfo?.cardCode)
        } else if (type == TYPE_QUOTE_STOCK) {
            //自选股行情
        } else if (type == 3) {
            val size = news?.appImageUrlList?.size ?: 0
            val isVideo = news?.attributes?.isVideo() == true
            // Three images and no video give TYPE_NEWS_MORE_IMAGE; a video, one image or no list
            // gives TYPE_NEWS_ONE_IMAGE.
            newsType = if (!isVideo && size > 1) TYPE_NEWS_MORE_IMAGE else TYPE_NEWS_ONE_IMAGE
        } else if (newsType != TYPE_HOT_NEWS && newsType != TYPE_SHORT_VIDEO && type != TYPE_RADIO_STATION && type!=TYPE_COLUMN_HXGAG && type!=TYPE_COLUMN_HXGCJ && type!=TYPE_COLUMN_HXGCY
         && type!=TYPE_COLUMN_HXGYJ && type!= TYPE_COLUMN_YTKD && type!= TYPE_COLUMN_TOP_BANNER && type != TYPE_SPECIAL) {
            // Raw type 2 is kept by the empty branch above; others such as 109 become TYPE_EMPTY
            // here.
            newsType = TYPE_EMPTY
        }
        return newsType
    }

}
