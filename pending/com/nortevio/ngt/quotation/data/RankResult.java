package com.nortevio.ngt.quotation.data;

/**
 * One stock of a market ranking list (risers, fallers, turnover, amplitude): its name, code,
 * market ("sh", "sz", …) and last price.
 */
public class RankResult {
    public String name;
    public String code;
    public String market;
    public double price;
}
