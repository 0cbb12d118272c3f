/*
 * Holds an overall profit as a double, a list of market code strings and an int position, all
 * public.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class ProfitStock {
    public double allProfit;
    public List<String> marketCodes;
    public int position;

    public double getAllProfit() {
        return allProfit;
    }

    public List<String> getMarketCodes() {
        return marketCodes;
    }

    public int getPosition() {
        return position;
    }
}
