package com.nortevio.stock.chart.model;

/**
 * Response of the big-order (大单) tick API.
 */
public class BigOrderInfo extends Result<BigOrder> {

    public BigOrder getData() {
        return data;
    }
}
