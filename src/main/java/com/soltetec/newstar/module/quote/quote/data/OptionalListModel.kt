package com.soltetec.newstar.module.quote.quote.data

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.lorneza.data.Stock

/**
 * Description: 自选列表数据model
 */
data class OptionalListModel(
    var upDownPercent: String = "", // 涨跌幅
    var upDownPercentColor: Int = Color.WHITE, // 涨跌幅字体颜色
    var upDownPercentBg: Drawable? = null, // 涨跌幅背景
    var upDownPercentTwoSc: String = "", // 涨跌幅 2SC
    var upDownPercentTwoScColor: Int = Color.WHITE, // 涨跌幅 2sc字体颜色

    var leastPrice: String = "", // 最新价
    var leastPriceColor: Int = Color.WHITE, // 最新价字体颜色
    var upDownPrice: String = "", // 涨跌额
    var upDownPriceColor: Int = Color.WHITE, // 涨跌额字体颜色

    var fiveMinIncrease: String = "", // 5分钟涨幅
    var fiveMinIncreaseColor: Int = Color.WHITE, // 5分钟涨幅字体颜色
    var hasFiveMinIncrease: Boolean = true, // 是否展示 5 分钟涨幅
    var volume: String = "", // 成交量
    var onHand: String = "", // 现手
    var hasOnHand: Boolean = true, // 是否展示 现手
    var highest: String = "", // 最高价
    var highestColor: Int = Color.WHITE, // 最高价字体颜色
    var lowest: String = "", // 最低价
    var lowestColor: Int = Color.WHITE, // 最低价字体颜色

    var committee: String = "", // 委比
    var committeeColor: Int = Color.WHITE, // 委比字体颜色
    var hasCommittee: Boolean = true, // 是否展示委比
    var quantity: String = "", // 量比
    var quantityColor: Int = Color.WHITE, // 量比字体颜色
    var hasQuantity: Boolean = true, // 是否展示量比

    var amplitude: String = "", // 振幅
    var peRadio: String = "", // 市盈率
    var peRadioColor: Int = Color.WHITE, // 市盈率字体颜色
    var hasPeRadio: Boolean = true, // 是否展示市盈率
    var nav: String = "", // 每股净资产
    var hasNav: Boolean = true, // 是否展示每股净资产
    var totalMarketValue: String = "", // 总市值
    var liquid: String = "", // 流通市值
    var hasLiquid: Boolean = true, // 是否展示流通市值

    var optionalDay: String = "", // 添加自选时间
    var todayOpen: String = "", // 开盘价
    var todayOpenColor: Int = Color.WHITE, // 开盘字体颜色
    var optionalPrice: String = "", // 添加时价格
    var optionIncome: String = "", // 添加后收益
    var optionalIncomeColor: Int = Color.WHITE, // 添加后收益字体颜色
    var stock: Stock = Stock() //数据
)
