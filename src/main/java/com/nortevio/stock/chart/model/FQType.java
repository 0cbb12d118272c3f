/*
 * Lists price-adjustment modes, each with an int value. getKlineServiceType maps HFQ to "KLINEA",
 * QFQ to "KLINEB", and BFQ or NFQ to "KLINE".
 */
package com.nortevio.stock.chart.model;

/**
 * 复权类型
 */
public enum FQType {
    /**
     * 前复权
     */
    QFQ(1),
    /**
     * 后复权
     */
    HFQ(2),
    /**
     * 不复权
     */
    BFQ(0),
    NFQ(-1);

    private int value;

    FQType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static String getKlineServiceType(FQType fqType) {
        if (fqType.equals(HFQ)) {
            return "KLINEA";
        } else if (fqType.equals(QFQ)) {
            return "KLINEB";
        } else {
            return "KLINE";
        }
    }
}
