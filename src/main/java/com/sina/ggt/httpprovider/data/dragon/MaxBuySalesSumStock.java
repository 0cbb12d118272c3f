package com.sina.ggt.httpprovider.data.dragon;

/**
 * The stock of a department's single largest buy or sell: its name, the amount and the trading
 * day (epoch milliseconds).
 */
public class MaxBuySalesSumStock {
    private String name;
    private Double sum;
    private Long tradingDay;

    public String getName() {
        return name;
    }

    public Double getSum() {
        return sum;
    }

    public Long getTradingDay() {
        return tradingDay;
    }
}
