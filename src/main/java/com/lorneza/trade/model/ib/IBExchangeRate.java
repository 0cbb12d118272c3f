package com.lorneza.trade.model.ib;

/**
 * The rate of a currency exchange, as the IB exchange API returns it.
 */
public class IBExchangeRate {
    private String rate;

    public String getRate() {
        return rate;
    }
}
