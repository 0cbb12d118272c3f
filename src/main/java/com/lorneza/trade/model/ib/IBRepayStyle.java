package com.lorneza.trade.model.ib;

/**
 * How a negative balance is repaid: the amount of the currency to exchange, and the name of the
 * base currency it is repaid from.
 */
public class IBRepayStyle {
    private String ccy;
    private String amount;
    private String base_ccy_name;

    public String getCcy() {
        return ccy;
    }

    public String getAmount() {
        return amount;
    }

    public String getBase_ccy_name() {
        return base_ccy_name;
    }
}
