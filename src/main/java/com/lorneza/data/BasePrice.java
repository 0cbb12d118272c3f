/*
 * Holds a set of reference prices, which the field comments describe as the 5-, 10-, 20-, 60-,
 * 120- and 250-day moving averages and the start-of-year price. buildNewInstance gives callers an
 * independent copy to edit.
 */
package com.lorneza.data;

public class BasePrice {
    /**
     * 5日均线价格
     */
    public double PriceDay5;

    /**
     * 10日均线价格
     */
    public double PriceDay10;

    /**
     * 20日均线价格
     */
    public double PriceDay20;

    /**
     * 60日均线价格
     */
    public double PriceDay60;

    /**
     * 120日均线价格
     */
    public double PriceDay120;

    /**
     * 250日均线价格
     */
    public double PriceDay250;

    /**
     * 年初价格
     */
    public double PriceYear;

    /**
     * Copies all seven fields into a new object. When source is null it returns an instance with
     * every field at 0.0 instead of null, so callers never need a null check.
     */
    public static BasePrice buildNewInstance(BasePrice source) {
        BasePrice basePrice = new BasePrice();
        if (source == null) {
            return basePrice;
        }
        basePrice.PriceDay5 = source.PriceDay5;
        basePrice.PriceDay10 = source.PriceDay10;
        basePrice.PriceDay20 = source.PriceDay20;
        basePrice.PriceDay60 = source.PriceDay60;
        basePrice.PriceDay120 = source.PriceDay120;
        basePrice.PriceDay250 = source.PriceDay250;
        basePrice.PriceYear = source.PriceYear;
        return basePrice;
    }

}
