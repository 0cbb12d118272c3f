package com.soltetec.newstar.module.select.northwardcapital.northstar.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 表头排序的sortType 标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NorthStarHeadType {

    /**
     * 行业
     */
    String NS_TYPE_INDUSTRY = "industry";

    /**
     * 涨跌幅标识
     */
    String NS_TYPE_PERCENT = "percent";

    /**
     * 北向资金
     */
    String NS_TYPE_SCORE_RANK = "scoreRank";

    /**
     * 北向策略
     */
    String NS_TYPE_SCORE = "score";

    /**
     * 调整后的外资持股比例
     */
    String NS_TYPE_ADJUSTED_HOLD_RATIO = "adjustedHoldRatio";

    /**
     * 调整后北向增持比例
     */
    String NS_TYPE_TOTAL_INCREASE_RATION_DAYS = "totalIncreaseRatioDays";

    /**
     * 北向增持股数(万股)
     */
    String NS_TYPE_TOTAL_INCREASE = "totalIncrease";
}
