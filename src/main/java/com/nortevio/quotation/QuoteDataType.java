/*
 * Names each kind of quote data with a numeric wire code and a label.
 */
package com.nortevio.quotation;

public enum QuoteDataType {
    UNKNOWN(-1, ""),
    DYNA_DATA(0, "动态行情数据"),
    KLINE(1, "K线"),
    MIN(2, "分时图"),
    TICK(3, "明显"),
    STATIC(4, "静态码表"),
    STATISTIC(5, "动态码表"),
    MMP(6, "买卖盘口"),
    INSTRUMENTSTATUS(7, "订购合约交易状态"),
    INSTRUMENTLIST(8, "合约交易列表"),
    HEARTBEAT(9, "心跳");

    public int code;
    public String description;

    private QuoteDataType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Scans the constants in a linear search. A code with no match, such as 42, yields UNKNOWN
     * rather than null.
     */
    public static QuoteDataType fromCode(int code) {
        QuoteDataType[] dataTypes = values();
        for (QuoteDataType dataType : dataTypes) {
            if (dataType.getCode() == code)
                return dataType;
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }
}
