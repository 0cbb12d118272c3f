/*
 * One plate row, as listed in BKPlateResult.datas: codes and names, market and exchange, two
 * double figures and a nested MaxUp.
 */
package com.sina.ggt.httpprovider.data;

public class BKPlate {
    private String exchange;
    /**
     * formatPlateRate and formatProfit are primitive doubles, so a missing value reads as 0.0
     * rather than null.
     */
    private double formatPlateRate;
    private double formatProfit;
    private String market;
    private MaxUp maxUp;
    private String name;
    private String plateCode;
    private String plateName;
    private String symbol;
    private String topSecurityName;

    public String getExchange() {
        return exchange;
    }

    public double getFormatPlateRate() {
        return formatPlateRate;
    }

    public double getFormatProfit() {
        return formatProfit;
    }

    public String getMarket() {
        return market;
    }

    public MaxUp getMaxUp() {
        return maxUp;
    }

    public String getName() {
        return name;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTopSecurityName() {
        return topSecurityName;
    }

    /**
     * MaxUp holds only an instrument name; a plate without one has a null maxUp, so check it
     * before calling getMaxUpInstruName.
     */
    public static class MaxUp {
        public String maxUpInstruName;

        public String getMaxUpInstruName() {
            return maxUpInstruName;
        }
    }
}
