/*
 * Groups string constants used as screen titles for analytics into one nested interface per app
 * section. Only StockStrategyScreenTitle holds values: four lowercase keys.
 */
package com.sina.ggt.sensorsdata;

/**
 * 神策统计相关的标题
 */

public class SensorsScreenTitle {

    // 行情
    public interface QuoteScreenTitle {
    }

    // 自选
    public interface OptionalScreenTitle {
    }


    //精选
    public interface SelectStockScreenTitle {


    }


    //事件流
    public interface HeadLineScreenTitle {
    }

    //股市开户
    public interface StockStationScreenTitle {
    }

    //我的
    public interface UserScreenTitle {
    }

    /**
     *
     * 个股诊断
     */
    public interface StockDiagnosisScreenTitle {
    }

    // 个股策略
    public interface StockStrategyScreenTitle {
        /**
         * Interface fields are implicitly public static final, so these constants can be used from
         * any package even without modifiers.
         */
        static final String GAINIAN = "gainian";
        static final String TAOJIN = "taojin";
        static final String DUOKONG = "duokong";
        static final String LIANGHUA = "lianghua";
    }


}
