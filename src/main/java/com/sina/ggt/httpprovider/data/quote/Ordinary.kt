package com.sina.ggt.httpprovider.data.quote

/**
 * 一般营业部
 */
data class Ordinary(

        /**
         * 异常标签
         */
        val abnormalTags: String? = "",

        /**
         * 异常类型
         */
        val abnormalType: Int? = 0,

        /**
         * 异常类型描述
         */
        val abnormalTypeDes: String? = "",
        /**
         * 买入列表
         */
        val buyBoList: List<BuyBo>? = emptyList(),
        /**
         * 卖出列表
         */
        val saleBoList: List<SaleBo>? = emptyList(),
        /**
         * 上榜次数
         */
        val alineNum: Int? = 0,
        /**
         * 上榜游资次数
         */
        val famousNum: Int? = 0,
        /**
         * 上榜机构次数
         */
        val institutionsNum: Int? = 0,
        val dtAmount: Double? = 0.0,
        /**
         * 买入金额
         */
        val buyAmount: Double? = 0.0,
        /**
         * 净买入额
         */
        val netAmount: Double? = 0.0,
        /**
         * 一段时间内买入卖出的差额
         */
        val periodAmount: Double? = 0.0,
        /**
         * 卖出金额
         */
        val saleAmount: Double? = 0.0,
        /**
         * 净卖出额
         */
        val netForAmount: Double? = 0.0,
        /**
         * 还有几天解禁
         */
        val onNum: Int? = 0,
        /**
         * 交易日
         */
        val tradingDay: Long? = 0,
        /**
         * 交易日开始日期
         */
        val tradingStartDate: Long? = 0

)
