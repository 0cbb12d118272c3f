package com.sina.ggt.httpprovider

/**
 * @property plTypeCode String? 板块类型编码
 * @property plateCode String? 板块编码
 * @property plateName String? 板块名称
 * @property tradeTime Long 交易时间
 * @property mainForceIn Double 主力净流入
 * @property mainForceOut Double 主力净流出
 * @property mainCleanForceIn Double 主力洗盘资金净流入
 * @property exLargeValueIn Double 超大单资金流入
 * @property exLargeValueOut Double 超大单资金流出
 * @property largeValueIn Double 大单资金流入
 * @property largeValueOut Double 大单资金流出
 * @property middleValueIn Double 中单资金流入
 * @property middleValueOut Double 中单资金流出
 * @property smallValueIn Double 小单资金流入
 * @property smallValueOut Double 小单资金流出
 * @property cleanExLargeValue Double? 主力资金超大单
 * @property cleanLargeValue Double? 主力资金大单
 * @property cleanMiddleValue Double? 主力资金中单
 * @property cleanSmallValue Double? 主力资金小单
 * @param plTypeCode String？
 * @param plateCode String？
 * @param plateName String？
 * @param mainForceIn Double
 * @param mainForceOut Double
 * @param mainCleanForceIn Double
 * @param exLargeValueIn Double
 * @param exLargeValueOut Double
 * @param largeValueIn Double
 * @param largeValueOut Double
 * @param middleValueIn Double
 * @param middleValueOut Double
 * @param smallValueIn Double
 * @param smallValueOut Double
 * @param cleanExLargeValue Double？
 * @param cleanLargeValue Double？
 * @param cleanMiddleValue Double？
 * @param cleanSmallValue Double？
 */
data class IndustryCapitalInfo(
    var cleanExLargeValue: Double? = 0.0,
    var cleanLargeValue: Double? = 0.0,
    var cleanMiddleValue: Double? = 0.0,
    var cleanSmallValue: Double? = 0.0,
    var exLargeValueIn: Double = 0.0,
    var exLargeValueOut: Double = 0.0,
    var largeValueIn: Double = 0.0,
    var largeValueOut: Double = 0.0,
    var mainCleanForceIn: Double = 0.0,
    var mainForceIn: Double = 0.0,
    var mainForceOut: Double = 0.0,
    var middleValueIn: Double = 0.0,
    var middleValueOut: Double = 0.0,
    var plTypeCode: String? = "",
    var plateCode: String? = "",
    var plateName: String? = "",
    var smallValueIn: Double = 0.0,
    var smallValueOut: Double = 0.0,
    var tradeTime: Long = 0L
)
