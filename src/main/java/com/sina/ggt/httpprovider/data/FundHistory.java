package com.sina.ggt.httpprovider.data;

/**
 * One cash movement of the trade account's fund history (trade/index/cashIo): type "1" deposit or
 * "2" withdrawal, currency code (USD, HKD, CNY), status (Y done, N failed, REJ rejected, P pending),
 * amount and trade date.
 */
public class FundHistory {
    private String ccy;
    private String status;
    private String type;
    private String amount;
    private String trade_date;

    public String getCcy() {
        return ccy;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getTrade_date() {
        return trade_date;
    }
}
