/*
 * Plain holder for a stock-picking strategy and the stocks it picked, with a nested StrategyStock
 * type for each pick. Both constructors only store their arguments and make no checks. The list
 * arguments are kept by reference, so later changes to the caller's lists show up in this object.
 */
package com.sina.ggt.httpprovider.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Strategy model built either by the constructor or by Gson. The JSON key "name" fills
 * renriNexName.
 */
public class StrategyPickStock {

    /**
     * 股票名称
     * inst和symbol两个字段，合起来就是code，代表股票的编号
     * market字段，代表的是股票代码的交易所
     * name字段，代表股票名字
     * upDownVal字段，代表股票涨跌幅
     * price字段，字段代表股票的价格
     * <p>
     * {"code":"28","name":"成功率:100%","labels":["操盘纪律","盈亏自负","不做人梯"],"rate":"1","strategyDesc":"加仓跌停板","explanation":"仓位管理上，按照操盘计划，执行成功率100%","category":"model","stocks":[{"market":"hs","inst":"NASDAQ","symbol": "AAPL","name": "苹果","upDownVal": "0.13%","inTime": 1419871200,"price": 200.01}],"id":"7366"}
     */

    public static class StrategyStock {
        public String market;
        public String inst;
        public String symbol;
        public String name;
        public String upDownVal;
        public long inTime;
        public double price;

        /**
         * Stores each argument as given. upDownVal stays a string, as the percentage text in the
         * sample above shows, while price is a number.
         */
        public StrategyStock(String market, String inst, String symbol, String name, String upDownVal, long inTime, double price) {
            this.market = market;
            this.inst = inst;
            this.symbol = symbol;
            this.name = name;
            this.upDownVal = upDownVal;
            this.inTime = inTime;
            this.price = price;
        }
    }

    /**
     * 选股策略编号
     */
    public String code;

    /**
     * 选股策略名称
     */
    @SerializedName("name")
    public String renriNexName;

    /**
     * 选股策略标签
     */
    public List<String> labels;

    /**
     * 成功率
     */

    public String rate;

    /**
     * 选股策略描述
     */

    public String strategyDesc;


    /**
     * 选股策略说明
     */

    public String explanation;

    /**
     * 选股策略类别
     */
    public String category;

    /**
     * 选股列表
     */
    public List<StrategyStock> stocks;

    /**
     * Assigns labels and stocks without copying them, so null lists stay null.
     */
    public StrategyPickStock(String code, String renriNexName, List<String> labels, String rate, String strategyDesc, String explanation, String category, List<StrategyStock> stocks) {
        this.code = code;
        this.renriNexName = renriNexName;
        this.labels = labels;
        this.rate = rate;
        this.strategyDesc = strategyDesc;
        this.explanation = explanation;
        this.category = category;
        this.stocks = stocks;
    }
}
