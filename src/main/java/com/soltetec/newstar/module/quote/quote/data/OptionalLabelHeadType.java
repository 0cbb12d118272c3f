/*
 * Declares string keys for the label column of a stock row, together with a @StringDef annotation.
 * When a String parameter or field carries this annotation, lint flags a value outside this list.
 * With SOURCE retention the annotation is dropped at compile time, so nothing is checked at run
 * time and callers still pass plain strings. Most keys are lowercase ASCII words.
 * TYPE_OPTIONAL_PRICE instead uses Chinese text as its value, so any code that compares against it
 * must use that exact string. TYPE_LOWEST and TYPE_LEAST_PRICE carry the same doc comment but are
 * distinct keys with different values.
 */
package com.soltetec.newstar.module.quote.quote.data;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 个股 右上角 标签 类型
 **/

@StringDef({OptionalLabelHeadType.TYPE_ON_HAND,//持仓
        OptionalLabelHeadType.TYPE_AVG,//均价
        OptionalLabelHeadType.TYPE_OPTIONAL_PRICE,//自选价
        OptionalLabelHeadType.TYPE_TODAY_OPEN,//今日开盘
        OptionalLabelHeadType.TYPE_VOLUME,//成交量
        OptionalLabelHeadType.TYPE_AMPLITUDE,//振幅
        OptionalLabelHeadType.TYPE_INCREASE_RATE,//量比
        OptionalLabelHeadType.TYPE_WEI_BI,//委比
        OptionalLabelHeadType.TYPE_QUANTITY,//数量
        OptionalLabelHeadType.TYPE_UP_DOWN_PRICE,//涨跌额
        OptionalLabelHeadType.TYPE_UP_DOWN_PERCENT,//涨跌幅
        OptionalLabelHeadType.TYPE_HIGHEST,//最高
        OptionalLabelHeadType.TYPE_LOWEST,
        OptionalLabelHeadType.TYPE_OPTIONAL_DAY,
        OptionalLabelHeadType.TYPE_TOTAL_MARKET_VALUE,
        OptionalLabelHeadType.TYPE_LIQUID_MARKET_VALUE,
        OptionalLabelHeadType.TYPE_LEAST_PRICE,
        OptionalLabelHeadType.TYPE_OPTIONAL_INCOME,
        OptionalLabelHeadType.TYPE_LABEL,
        OptionalLabelHeadType.TYPE_DEFAULT,
        OptionalLabelHeadType.TYPE_MARKET_EARNING,
        OptionalLabelHeadType.TYPE_TTM,
        OptionalLabelHeadType.TYPE_UP_DOWN_PERCENT_TWO_SCREEN})
@Retention(RetentionPolicy.SOURCE)
public @interface OptionalLabelHeadType {
    /**
     * 平均值类
     **/
    String TYPE_AVG = "avg";
    /**
     * 持仓
     */
    String TYPE_ON_HAND = "on_hand";
    /**
     * 自选价
     */
    String TYPE_OPTIONAL_PRICE = "自选价";
    /**
     * 开盘价
     */
    String TYPE_TODAY_OPEN = "today_open";
    /**
     * 交易量
     */
    String TYPE_VOLUME = "volume";
    /**
     * 振幅
     */
    String TYPE_AMPLITUDE = "amplitude";
    // The StringDef list above pairs this key with 量比.
    String TYPE_INCREASE_RATE = "increase_rate";
    /**
     * 委比
     */
    String TYPE_WEI_BI = "wei_bi";
    // The StringDef list above pairs this key with 数量.
    String TYPE_QUANTITY = "quantity";
    /**
     * 涨跌额
     */
    String TYPE_UP_DOWN_PRICE = "up_down_price";
    /**
     * 涨跌幅
     */
    String TYPE_UP_DOWN_PERCENT = "up_down_percent";
    /**
     * 最高价
     */
    String TYPE_HIGHEST = "highest";
    /**
     * 最低价
     */
    String TYPE_LOWEST = "lowest";
    /**
     * 自选日期
     */
    String TYPE_OPTIONAL_DAY = "optional_day";
    /**
     * 总市值
     */
    String TYPE_TOTAL_MARKET_VALUE = "total_market_value";
    /**
     * 流动市值
     */
    String TYPE_LIQUID_MARKET_VALUE = "liquid_market_value";
    /**
     * 最低价
     */
    String TYPE_LEAST_PRICE = "least_price";
    /**
     * 自选盈亏
     */
    String TYPE_OPTIONAL_INCOME = "optional_income";
    /**
     * 市场标签
     */
    String TYPE_LABEL = "type_label";
    /**
     * 默认值
     */
    String TYPE_DEFAULT = "";
    /**
     * 市盈率
     */
    String TYPE_MARKET_EARNING = "market_earning";
    /**
     * TTM
     */
    String TYPE_TTM = "ttm";
    /**
     * 双屏行情
     */
    String TYPE_UP_DOWN_PERCENT_TWO_SCREEN = "up_down_percent_two_screen";

}
