package com.lorneza.data;

/**
 * More information about one stock, as the stock-detail endpoint returns it (read with Gson) or
 * as the trade screens fill it in before opening a stock. Stock.setStockDetail keeps it.
 */
public class StockDetail {
    public String ei;               // 证券内部id
    public String name;             // 名称，可带 "#" 后缀
    public String futureType;       // 期货品种，如 GC、SI、MHI、HSI、CN
    public String isDerivative;     // 是否衍生品
    public String contractUnit;     // 合约单位
    public String perHand;          // 每手数量
    public int isEtf;               // 1 为 ETF
    public String level;            // 融资级别，"N" 为不可融资
    public String loanRate;         // 融资比例
    public String tradeAsCfd;       // "1" 时按差价合约交易
    public CfdInfo cfdInfo;         // 差价合约信息
    public Mortgage mortgage;       // 抵押信息
    public ShortDetail shortDetail; // 沽空信息
    public String sharesOut;            // 总股本
    public String sharesOutTotalFloat;  // 流通股本

    public StockDetail() {
    }

    public static class CfdInfo {
        public String leverage_ratio; // 杠杆倍数
    }

    public static class Mortgage {
        public String is_mortgage;    // "1" 为可抵押
        public String rate;           // 抵押率(百分数)
    }
}
